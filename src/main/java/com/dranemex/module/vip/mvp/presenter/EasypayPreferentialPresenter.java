/*
 * Runs a payment screen's two requests through the shared PayConfigController singleton.
 * requestPayData starts a pay-config request and turns its success, failure and cancel callbacks
 * into view calls. requestVipData fetches member info and passes it to the view. Both methods are
 * asynchronous, so results arrive only through the anonymous callbacks. Those callbacks read the
 * inherited mRootView field and skip view calls when it is null. Neither method shows loading; the
 * callbacks only hide it.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.mgpay.callback.PayCallback;
import com.dranemex.mgpay.callback.VipInfoCallback;
import com.dranemex.mgpay.payment.PayConfigController;
import com.dranemex.module.vip.core.contract.EasypayPreferentialContract;
import com.dranemex.module.vip.core.contract.EasypayPreferentialView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import logging.core.LogBuilder;

public class EasypayPreferentialPresenter extends BasePresenter<EasypayPreferentialContract, EasypayPreferentialView> {

    public EasypayPreferentialPresenter(EasypayPreferentialContract model, EasypayPreferentialView rootView) {
        super(model, rootView);
    }

    /**
     * Hands the caller's ids and payCommentBean to requestPayConfig, along with the fixed
     * request-type value 1 and a fixed label string.
     */
    public void requestPayData(Activity activity, String activityId, String mPackageId, String channelId, PayCommentBean payCommentBean, String sceneSource) {
        PayConfigController.getInstance().requestPayConfig(activity, activityId, mPackageId, channelId, 1, "EasypayPreferentialActivity", payCommentBean, new PayCallback() {
            @Override
            public void success(PayList.PayListBean payBean) {
                if (null != mRootView) {
                    mRootView.hideLoading();
                    // The third argument is true only when the pay type is exactly "3". A null pay
                    // type gives false rather than an error, because the literal is the receiver
                    // of equals.
                    mRootView.onPaySuccess(payBean.getOrderNo(), payBean.isSignVip(), "3".equals(payBean.getPayType()));
                    LogBuilder.tag("mgpay").info("EasypayPreferentialPresenter  success   : ");
                }
            }

            @Override
            public void failed(int failCode, @Nullable String msg) {
                if (null != mRootView) {
                    mRootView.hideLoading();
                    mRootView.onPayFinished();
                }
                // The failure toast and log run even when the view is gone, unlike the view calls
                // above.
                ToastUtils.showShort("支付失败");
                LogBuilder.tag("mgpay").error("EasypayPreferentialPresenter  failed   : ");
            }

            @Override
            public void cancel() {
                if (null != mRootView) {
                    mRootView.hideLoading();
                    mRootView.onPayFinished();
                }

                // Cancel hides loading and ends the flow the same way as failure, but shows no
                // toast.
                LogBuilder.tag("mgpay").error("EasypayPreferentialPresenter  cancel   : ");
            }
        });
    }

    /**
     * Reads mRootView.getActivity() at call time, before any null check, so the view must still be
     * attached when this is called.
     */
    public void requestVipData(PayCommentBean payCommentBean) {
        PayConfigController.getInstance().requestPicRecoveryVip(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                LogBuilder.tag("mgpay").error("EasypayPreferentialPresenter requestPicRecoveryVipMessage updateFail   : ");
                if (null != mRootView) {
                    mRootView.hideLoading();
                }
                // The toast is shown whether or not the view still exists.
                ToastUtils.showShort("会员信息更新失败");
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                LogBuilder.tag("mgpay").info("EasypayPreferentialPresenter requestPicRecoveryVipMessage updateSuccess   : ");
                if (null == mRootView) {
                    return;
                }
                // The view gets data only when the list and its data are non-null and the code is
                // "200". Loading is hidden in every case; a view already gone is left alone.
                if (null != vipInfoList && null != vipInfoList.getData() && vipInfoList.getCode().equals("200")) {
                    mRootView.updateVipData(vipInfoList.getData());
                }
                mRootView.hideLoading();
            }
        });
    }
}
