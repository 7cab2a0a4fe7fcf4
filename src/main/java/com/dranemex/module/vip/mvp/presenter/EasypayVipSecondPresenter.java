/*
 * Runs a second VIP screen's payment and member-info requests through the PayConfigController
 * singleton and routes every asynchronous result to the view. requestPayData forwards a
 * caller-chosen request type and maps success, failure and cancel onto view calls. requestVipMsg
 * picks one of two member-info requests by product type and returns the data with the caller's
 * fromType. requestVipPackageInfo loads the package list. Callbacks skip view calls when the
 * inherited mRootView is null, while toasts and logs still run.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.mgpay.callback.VipInfoCallback;
import com.dranemex.mgpay.callback.PayCallback;
import com.dranemex.mgpay.callback.VipTypeCallback;
import com.dranemex.mgpay.payment.PayConfigController;
import com.dranemex.module.vip.core.contract.EasypayVipSecondContract;
import com.dranemex.module.vip.core.contract.EasypayVipSecondView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import logging.core.LogBuilder;

import java.util.List;

public class EasypayVipSecondPresenter extends BasePresenter<EasypayVipSecondContract, EasypayVipSecondView> {

    public EasypayVipSecondPresenter(EasypayVipSecondContract model, EasypayVipSecondView rootView) {
        super(model, rootView);
    }

    /**
     * requestFromType comes from the caller rather than being fixed. It goes straight to
     * requestPayConfig together with the fixed label "EasypayVipSecondPresenter" and the caller's
     * ids.
     */
    public void requestPayData(Activity activity, String activityId, String mPackageId, String channelId, PayCommentBean payCommentBean, int requestFromType) {
        PayConfigController.getInstance().requestPayConfig(activity, activityId, mPackageId, channelId, requestFromType, "EasypayVipSecondPresenter", payCommentBean, new PayCallback() {
            @Override
            public void success(PayList.PayListBean payBean) {
                if (null != mRootView) {
                    mRootView.hideLoading();
                    // The third argument is true only when the pay type is exactly "3". A null pay
                    // type gives false because the literal is the receiver of equals.
                    mRootView.onPaySuccess(payBean.getOrderNo(), payBean.isSignVip(), "3".equals(payBean.getPayType()));
                    LogBuilder.tag("mgpay").info("EasypayVipSecondPresenter  success   : ");
                }
            }

            @Override
            public void failed(int failCode, @Nullable String msg) {
                if (null != mRootView) {
                    mRootView.hideLoading();
                    mRootView.onPayFinished();
                }
                // Failure shows a toast even when the view is gone. Cancel below hides loading and
                // ends the flow the same way, but with no toast.
                ToastUtils.showShort("支付失败");
                LogBuilder.tag("mgpay").error("EasypayVipSecondPresenter  failed   : ");
            }

            @Override
            public void cancel() {
                if (null != mRootView) {
                    mRootView.hideLoading();
                    mRootView.onPayFinished();
                }
                LogBuilder.tag("mgpay").error("EasypayVipSecondPresenter  cancel   : ");
            }
        });
    }

    /**
     * fromType is not sent in any request; the callbacks capture it and hand it back to the view
     * along with the data.
     */
    public void requestVipMsg(PayCommentBean payCommentBean, int fromType) {
        LogBuilder.tag(Logger.hbq).info("requestVipData   : ");
        // A null bean, or any product type other than "2", takes the recovery request; only
        // exactly "2" takes the repair request. For example, type "1" or null goes to
        // requestPicRecoveryVip, and type "2" goes to requestPicRepairVip.
        if (null == payCommentBean || !"2".equals(payCommentBean.getProductType())) {
            PayConfigController.getInstance().requestPicRecoveryVip(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
                @Override
                public void updateFail() {
                    LogBuilder.tag("mgpay").error("EasypayVipSecondPresenter requestPicRecoveryVipMessage updateFail   : ");
                    // Here the toast comes before the null check, so it shows even when the view
                    // has gone.
                    ToastUtils.showShort("会员信息更新失败");
                    if (null != mRootView) {
                        mRootView.hideLoading();
                    }
                }

                @Override
                public void updateSuccess(VipInfoList vipInfoList) {
                    LogBuilder.tag("mgpay").info("EasypayVipSecondPresenter requestPicRecoveryVipMessage updateSuccess   : ");
                    if (null == mRootView) {
                        return;
                    }
                    // Data reaches the view only when it is non-null and the code is "200".
                    // Loading is hidden in every case; a view already gone is left alone.
                    if (null != vipInfoList && null != vipInfoList.getData() && vipInfoList.getCode().equals("200")) {
                        mRootView.updateVipData(vipInfoList.getData(), fromType);
                    }
                    mRootView.hideLoading();
                }
            });
        } else {
            // The repair branch has the same callback shape as the recovery branch. Failure logs,
            // shows a toast and hides loading. Success passes data with fromType only on a "200"
            // reply, and hides loading in every case while the view exists.
            PayConfigController.getInstance().requestPicRepairVip(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
                @Override
                public void updateFail() {
                    LogBuilder.tag("mgpay").error("EasypayVipSecondPresenter requestPicRepairVipMessage  updateFail   : ");
                    ToastUtils.showShort("会员信息更新失败");
                    if (null != mRootView) {
                        mRootView.hideLoading();
                    }
                }

                @Override
                public void updateSuccess(VipInfoList vipInfoList) {
                    LogBuilder.tag("mgpay").info("EasypayVipSecondPresenter requestPicRepairVipMessage updateSuccess   : ");
                    if (null == mRootView) {
                        return;
                    }
                    if (null != vipInfoList && null != vipInfoList.getData() && vipInfoList.getCode().equals("200")) {
                        mRootView.updateVipData(vipInfoList.getData(), fromType);
                    }
                    mRootView.hideLoading();
                }
            });
        }
    }

    /**
     * 请求会员套餐信息
     */
    public void requestVipPackageInfo(PayCommentBean payCommentBean){
        // Unlike the member-info callbacks, success here passes the list on with no code or null
        // check and does not hide loading. Failure only hides loading, with no toast or log.
        PayConfigController.getInstance().requestVipPackages(mRootView.getActivity(), payCommentBean, new VipTypeCallback() {
            @Override
            public void updateFail() {
                if (null != mRootView) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> list) {
                if (null != mRootView) {
                    mRootView.showVipPackages(list);
                }
            }
        });

    }

}
