/*
 * Turns the two home-screen requests into Retrofit calls. Each method serializes its bean into a
 * JSON body through the shared FrameRequestBody singleton and posts it through the FrameApiService
 * proxy that the repository manager supplies. Neither method picks threads or subscribes; the
 * presenter does both.
 */
package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvp.contract.FrameHomeModelContract;
import com.garmedex.frame.app.mvp.model.api.FrameApiService;
import com.garmedex.frame.app.mvp.model.api.FrameRequestBody;

import io.reactivex.Observable;

public class FrameHomeModel extends BaseModel implements FrameHomeModelContract {

    public FrameHomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<VipInfoList> reportActivation(PayCommentBean payCommentBean) {
        // Posts the bean to the activation endpoint, and the reply parses into a VipInfoList.
        return mRepositoryManager.obtainRetrofitService(FrameApiService.class)
                .activatePhone(FrameRequestBody.getInstance().buildRequestBody(payCommentBean));
    }

    @Override
    public Observable<GeneralSwitchBean> fetchSwitchConfig(SwitchBean switchBean) {
        return mRepositoryManager.obtainRetrofitService(FrameApiService.class)
                .findSwitchConfig(FrameRequestBody.getInstance().buildRequestBody(switchBean));
    }
}
