/*
 * Opens the signing dialog through its route with test page extras, taps confirm, and waits for
 * the dialog to finish after the VIP info refresh. The server's record for the device decides the
 * rest. A member gets the info stored and EasypayVipSuccessActivity started, and that page shows
 * the expiry and closes on its button. A non-member gets a delay toast and no new activity. One
 * test destroys the dialog before the answer arrives and requires that RxJava reports no errors.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.await;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.controller;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.nextStarted;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.open;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.route;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranemex.mgpay.payment.PayTestSupport;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import server.ServerRule;

/** The signing dialog: confirm refreshes the VIP info; a member sees the success page. */
@RunWith(RobolectricTestRunner.class)
public class EasypaySigningActivityTest {
    /**
     * As a ClassRule, one ServerRule serves all tests; each test uses its own device id, so
     * records set by one test are not read by another.
     */
    @ClassRule
    public static final ServerRule server = new ServerRule();

    /**
     * The device id is set before the dialog opens, so the refresh started by confirm reads that
     * device's record.
     */
    private EasypaySigningActivity confirm(String deviceId) {
        PayTestSupport.setDevice(RuntimeEnvironment.getApplication(), deviceId);
        EasypaySigningActivity dialog = open(route("/vip/EasypaySigningActivity")
                .withString("pageFunction", "FUNCTION_TEST")
                .withString("pageScene", "SCENE_TEST")
                .withString("pageStyle", "default"), EasypaySigningActivity.class);
        dialog.findViewById(R.id.easypay_tv_confirm).performClick();
        // Confirm does not finish the dialog at once, so the test waits until the refresh answer
        // has been handled.
        await(dialog::isFinishing);
        return dialog;
    }

    @Test
    public void memberConfirmOpensSuccessPage() {
        server.setVip("sign-member", "1", "1", "2099-01-01 00:00:00", 0);
        confirm("sign-member");
        // The stored info's vip value "1" is the member record set on the server above.
        assertEquals("1", PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class).getVip());
        Intent success = nextStarted(EasypayVipSuccessActivity.class);
        assertEquals("FUNCTION_TEST", success.getStringExtra("pageFunction"));
        // The success page is built from the intent the dialog started, so it shows the extras the
        // dialog passed on.
        EasypayVipSuccessActivity page = Robolectric.buildActivity(EasypayVipSuccessActivity.class, success).setup().get();
        // Only the date part of the expiry appears after the label, so the time of day set on the
        // server is dropped.
        assertEquals("会员有效期至:2099-01-01", text(page, R.id.easypay_vip_success_bot_msg));
        page.findViewById(R.id.easypay_vip_success_button).performClick();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void closedBeforeTheAnswerIgnoresIt() {
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here; the finally restores the default
        // handler even when a wait fails.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            PayTestSupport.setDevice(RuntimeEnvironment.getApplication(), "sign-closed");
            ActivityController<EasypaySigningActivity> dialog = controller(route("/vip/EasypaySigningActivity"), EasypaySigningActivity.class);
            dialog.get().findViewById(R.id.easypay_tv_confirm).performClick();
            // The dialog is paused, stopped and destroyed right after confirm, before the refresh
            // answer comes.
            dialog.pause().stop().destroy();
            // The stored VIP info shows that the answer arrived after the dialog was gone; the
            // error list must still be empty.
            await(() -> PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class) != null);
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), errors);
    }

    @Test
    public void nonMemberConfirmShowsDelayToast() {
        // "sign-none" has no VIP record set in this class, so the refresh does not give
        // membership.
        confirm("sign-none");
        assertEquals("订单可能存在延迟，将在后台持续确认", PayTestSupport.latestToast());
        // No activity may be started: the non-member path shows the toast only.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
