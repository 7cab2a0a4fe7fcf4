/*
 * Registers on the shared EventBusManager, opens the agreement dialog through its route with
 * viptype 2, and checks its title. It then taps confirm and requires that exactly one
 * vip_vipagreementpop_ok event is posted and that the dialog is finishing.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.open;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.route;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;
import com.jess.arms.integration.EventBusManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** The agreement dialog: confirm posts vip_vipagreementpop_ok and closes. */
@RunWith(RobolectricTestRunner.class)
public class EasypayVipAgreementPopActivityTest {
    /**
     * Every event received under the tag is kept, so a second post would show in the size check.
     */
    private final List<InterstitialToHomeEvent> posted = new ArrayList<>();

    /**
     * The bus matches this method by tag and parameter type through register, which the test calls
     * before opening the dialog.
     */
    @Subscriber(tag = "vip_vipagreementpop_ok")
    private void onAgreed(InterstitialToHomeEvent event) {
        posted.add(event);
    }

    @After
    public void tearDown() {
        // The subscriber is removed so the shared bus does not keep this instance after the test.
        EventBusManager.getInstance().unregister(this);
    }

    @Test
    public void confirmPostsAgreementEvent() {
        EventBusManager.getInstance().register(this);
        EasypayVipAgreementPopActivity dialog = open(route("/vip/EasypayVipAgreementPopActivity").withInt("viptype", 2),
                EasypayVipAgreementPopActivity.class);
        // The expected title is the text shown for viptype 2.
        assertEquals("我已阅读并同意《会员协议》", text(dialog, R.id.easypay_vip_tv_title));
        dialog.findViewById(R.id.easypay_vip_tv_confirm).performClick();
        // The wait ends at the first event; the size check after it catches a second post made by
        // the same tap.
        VipPageSupport.await(() -> !posted.isEmpty());
        assertEquals(1, posted.size());
        assertTrue(dialog.isFinishing());
    }
}
