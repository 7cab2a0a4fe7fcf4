/*
 * Declares the home screen's two network calls as Observables. One reports activation with a pay
 * comment bean and is answered with VIP info. The other fetches the switch config for a switch
 * bean.
 */
package com.garmedex.frame.app.mvp.contract;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/** The home screen's requests: the activation report and the switch config. */
public interface FrameHomeModelContract extends IModel {
    Observable<VipInfoList> reportActivation(PayCommentBean payCommentBean);

    Observable<GeneralSwitchBean> fetchSwitchConfig(SwitchBean switchBean);
}
