/*
 * Recovers or repairs VIP status from the fragment. It calls PayConfigController with the
 * fragment's context and feeds the callback result back to the view. Both methods share one
 * callback shape: failure only hides loading, and success updates VIP data for a reply coded "200"
 * and then hides loading. The model is not used here.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvp.contract.MyFragmentModelContract;
import com.garmedex.frame.app.mvp.contract.MyFragmentViewContract;
import com.dranemex.mgpay.callback.VipInfoCallback;
import com.dranemex.mgpay.payment.PayConfigController;

import logging.core.LogBuilder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyFragmentPresenter extends BasePresenter<MyFragmentModelContract, MyFragmentViewContract> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;
    List<SwitchBean.SwitchBeanInfo> switchInfos = new ArrayList<>();
    List<GeneralSwitchBean.GeneralSwitchBeanInfo> generalSwitchInfos = new ArrayList<>();

    public MyFragmentPresenter(MyFragmentModelContract model, MyFragmentViewContract rootView) {
        super(model, rootView);
    }

    /**
     * Loading is hidden on failure and on every success reply. updateVipData runs only for a
     * non-null reply with code "200". A view already gone is left alone.
     */
    public void recoverVip(PayCommentBean payCommentBean) {
        // The fragment's context is read when the request starts, so the fragment must be attached
        // then to supply one. The callback later rechecks mRootView before touching the view.
        PayConfigController.getInstance().requestPicRecoveryVip(mRootView.getFragment().getContext(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                // A failure carries no detail and is only logged under the mgpay tag.
                LogBuilder.tag("mgpay").error("=myfragment=requestRecoveryVipMessage==err==");
                if (null != mRootView) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                LogBuilder.tag("mgpay").info("=myfragment=requestRecoveryVipMessage==success==");
                // The view can be released between request and reply, so this check comes before
                // any view call.
                if (null == mRootView) {
                    return;
                }
                if (vipInfoList!=null && vipInfoList.getCode().equals("200")){
                    mRootView.updateVipData(vipInfoList.getData());
                }
                mRootView.hideLoading();
            }
        });
    }
    /**
     * Mirror of recoverVip for the repair request, with the same rules. Failure hides loading if
     * the view remains, and success passes data on only for a non-null "200" reply.
     */
    public void repairVip(PayCommentBean payCommentBean) {
        PayConfigController.getInstance().requestPicRepairVip(mRootView.getFragment().getContext(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                LogBuilder.tag("mgpay").error("=myfragment=requestRepairVipMessage==err==");
                if (null != mRootView) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                LogBuilder.tag("mgpay").info("=myfragment=requestRepairVipMessage==success==");
                if (null == mRootView) {
                    return;
                }
                if (vipInfoList!=null && vipInfoList.getCode().equals("200")){
                    mRootView.updateVipData(vipInfoList.getData());
                }
                // Loading is hidden whatever the code, so it clears even when no data is applied.
                mRootView.hideLoading();
            }
        });
    }
}
