/*
 * Lets the signing dialog's presenter get a context and hand back refreshed VIP info.
 */
package com.dranemex.module.vip.core.contract;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

/**
 * View of EasypaySigningPresenter: the signing dialog.
 */
public interface EasypaySigningView extends IView {
    Context getActivity();

    void updateVipData(VipInfoList.VipInfoListBean vipInfo);
}
