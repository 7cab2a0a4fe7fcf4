/*
 * Eagerly created singleton with one action: starting the coupon screen from the application
 * context. Because that context is not an Activity, the new activity is started in a new task.
 */
package com.dranemex.mgpay.payment;

import android.content.Context;
import android.content.Intent;

import com.dranemex.module.vip.mvp.ui.activity.VipFreePopupActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Opens the coupon popup (VipFreePopupActivity).
 */
public class VipPopupController {

    private static final VipPopupController instance = new VipPopupController();

    public static VipPopupController getInstance() {
        return instance;
    }

    public void showCouponPopup(boolean showVideoAds, String pageFunction, String pageScene, String toType, String closeCode) {
        Context context = CommonApplication.getAppContext();
        Intent intent = new Intent(context, VipFreePopupActivity.class);
        // Android refuses to start an activity from a non-Activity context unless this flag is
        // set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
