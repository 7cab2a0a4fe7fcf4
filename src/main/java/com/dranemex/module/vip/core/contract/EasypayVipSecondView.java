/*
 * Callbacks of the recovery and repair pages' presenter: the package list to show, the pay
 * outcome, and the VIP info refresh tagged with a fromType.
 */
package com.dranemex.module.vip.core.contract;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * View of EasypayVipSecondPresenter: the recovery and repair purchase pages.
 */
public interface EasypayVipSecondView extends IView {
    Context getActivity();

    /** Paid: isHwPay is true only for pay type "3". */
    void onPaySuccess(String orderNo, boolean isSignVip, boolean isHwPay);

    /** Cancelled or failed. */
    void onPayFinished();

    void updateVipData(VipInfoList.VipInfoListBean vipInfo, int fromType);

    /**
     * EasypayPurchaseActivity.showVipPackages fulfils this by rebuilding the package choices.
     */
    void showVipPackages(List<VipTypeList.VipTypeListBean> list);
}
