/*
 * Callbacks the coupon page's presenter drives: a paid order makes the page ask for fresh VIP
 * info, which comes back through updateVipData, and getActivity gives the presenter a context.
 */
package com.dranemex.module.vip.core.contract;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/**
 * View of EasypayPreferentialPresenter: the coupon purchase page.
 */
public interface EasypayPreferentialView extends IView {
    Context getActivity();

    /** Paid: isHwPay is true only for pay type "3". */
    void onPaySuccess(String orderNo, boolean isSignVip, boolean isHwPay);

    /** Cancelled or failed. */
    void onPayFinished();

    void updateVipData(VipInfoList.VipInfoListBean vipInfo);
}
