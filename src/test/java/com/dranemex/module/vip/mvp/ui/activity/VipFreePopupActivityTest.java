/*
 * Drives the coupon popup that VipPopupController starts. Setup seeds a title and a stored close
 * time in PrefsUtil, asks the controller to show the popup, and builds the activity from the
 * intent the controller started, so the popup gets the same extras a real start would. Each test
 * then taps one region. The close button finishes the popup and writes 0 as the stored time. The
 * body finishes it and starts the coupon page with fixed extras.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.nextStarted;
import static com.dranemex.module.vip.mvp.ui.activity.VipPageSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dranemex.mgpay.payment.VipPopupController;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coupon popup, shown through VipPopupController: close, or open the coupon page. */
@RunWith(RobolectricTestRunner.class)
public class VipFreePopupActivityTest {
    private VipFreePopupActivity popup;

    @Before
    public void showPopup() {
        PrefsUtil.getInstance().putString("vip_showVipFreePopupActivityTitle", "限时优惠券");
        // The nonzero 1234 lets closeDismissesPopup tell a reset apart from an untouched value:
        // reading 0 later proves the close wrote it.
        PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 1234L);
        VipPopupController.getInstance().showCouponPopup(false, "FUNCTION_HOME_COUPON_POPUP", "FUNCTIONINFOTYPE_PREFERETIA",
                "vip_pop_comefrome_home_pay", "close_vip_dialog_from_home_enter_pay_code");
        // nextStarted asserts that the controller really started VipFreePopupActivity and consumes
        // that recorded start, so the tests' own later reads see only what the taps start.
        popup = Robolectric.buildActivity(VipFreePopupActivity.class, nextStarted(VipFreePopupActivity.class)).setup().get();
        assertEquals("限时优惠券", text(popup, R.id.vip_freepopup_title_tv));
    }

    @Test
    public void closeDismissesPopup() {
        popup.findViewById(R.id.vip_freepopup_top_close).performClick();
        assertTrue(popup.isFinishing());
        assertEquals(0L, PrefsUtil.getInstance().getLong("vip_closeEasypayPreferentialActivityTime", -1));
    }

    @Test
    public void bodyOpensCouponPage() {
        popup.findViewById(R.id.vip_freepopup_main_linearLayout).performClick();
        assertTrue(popup.isFinishing());
        Intent coupon = nextStarted(EasypayPreferentialActivity.class);
        assertEquals("coupon", coupon.getStringExtra("pageStyle"));
        assertEquals("FUNCTION_PREFERETIA_MESSAGE", coupon.getStringExtra("pageFunction"));
        assertFalse(coupon.getBooleanExtra("showVideoAds", true));
    }
}
