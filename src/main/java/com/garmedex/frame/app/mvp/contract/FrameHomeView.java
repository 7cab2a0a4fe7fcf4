/*
 * Callbacks FrameHomePresenter uses on the home screen: the hosting Activity, plus one call for
 * each kind of successful answer, the switch config and the refreshed VIP info.
 */
package com.garmedex.frame.app.mvp.contract;

import android.app.Activity;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.jess.arms.mvp.IView;

/** The home screen as FrameHomePresenter sees it. */
public interface FrameHomeView extends IView {
    Activity getActivity();

    /** The switch config the server answered with code "200". */
    void onGeneralSwitchChanged(GeneralSwitchBean generalSwitchBean);

    /** The refreshed VIP info of an answer with code "200". */
    void updateVipData(VipInfoList.VipInfoListBean data);
}
