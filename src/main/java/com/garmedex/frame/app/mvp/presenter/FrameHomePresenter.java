/*
 * Drives the home screen's network and VIP work. Through the model and RxJava it fetches switch
 * settings and reports activation, and it asks PayConfigController, through callbacks, to recover
 * or repair VIP status. Each Rx chain runs the request on the io scheduler, retries after a delay,
 * shows loading on subscribe, delivers on the main thread, is bound to the view lifecycle and
 * hides loading on both error and reply. Results go into PrefsUtil flags, into AppUtils, or to the
 * view.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvp.contract.FrameHomeModelContract;
import com.garmedex.frame.app.mvp.contract.FrameHomeView;
import com.dranemex.mgpay.callback.VipInfoCallback;
import com.dranemex.mgpay.payment.PayConfigController;

import logging.core.LogBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class FrameHomePresenter extends BasePresenter<FrameHomeModelContract, FrameHomeView> {
    RxErrorHandler errorHandler;
    Application application;
    AppManager appManager;

    public FrameHomePresenter(FrameHomeModelContract model, FrameHomeView rootView) {
        super(model, rootView);
    }

    /**
     * Sends the switch request. For a reply coded "200" it saves the attr channel once, records
     * the ad-filter flag and hands the whole reply to the view.
     */
    public void fetchSwitchConfig(SwitchBean switchBean) {
        mModel.fetchSwitchConfig(switchBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> showSwitchLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler
                        .builder()
                        .with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Errors are only logged and clear the loading state; the view
                                // gets no switch callback.
                                LogBuilder.tag("frame12").error("=getSwitch22 ===err==" + t.getMessage());
                                mRootView.hideLoading();
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(GeneralSwitchBean switchBean) {
                        // A null reply, or any code other than "200", skips all saving and the
                        // view callback, but loading is still hidden below.
                        if (switchBean != null && switchBean.getCode().equals("200")) {
                            //attr_channel
                            if (AppUtils.getAttrChannel() == null && switchBean.getExpand() != null) {
                               AppUtils.saveAttrChannel(switchBean.getExpand());
                            }
                            // Only the entry coded open_gdt_adfilter_ad is used. Status "1" stores
                            // true and any other status stores false. If that code appears twice,
                            // the last entry wins.
                            for (GeneralSwitchBean.GeneralSwitchBeanInfo info : switchBean.getData()) {
                                if (info.getCode().equals("open_gdt_adfilter_ad")) {
                                    PrefsUtil.getInstance().putBoolean("open_gdt_adfilter_ad", "1".equals(info.getStatus()));
                                }
                            }
                            mRootView.onGeneralSwitchChanged(switchBean);
                        }
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Target for doOnSubscribe; the disposable is not used.
     */
    private void showSwitchLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Returns at once if either the model or the view is gone, since the chain needs both.
     */
    public void reportActivation(PayCommentBean payCommentBean) {
        if (mModel == null || mRootView == null) {
            return;
        }
        mModel.reportActivation(payCommentBean)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 3))
                    .doOnSubscribe(disposable -> showActivationLoading(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler
                            .builder()
                            .with(mRootView.getActivity())
                            .responseErrorListener(new ResponseErrorListener() {
                                @Override
                                public void handleResponseError(Context context, Throwable t) {
                                    mRootView.hideLoading();
                                    LogBuilder.tag("frame12").error("=reportActivation ===err==" + t.getMessage());
                                }
                            })
                            .build()) {
                        @Override
                        public void onNext(VipInfoList vipInfoList) {
                            // On "200" the key_reportActivation flag is stored as true. Other
                            // codes leave the flag as it was.
                            if (vipInfoList.getCode().equals("200")) {
                                LogBuilder.tag("frame123").info("=reportActivation ===200==");
                                PrefsUtil.getInstance().putBoolean("key_reportActivation", true);
                            }
                            mRootView.hideLoading();
                        }
                    });


    }

    private void showActivationLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * Delegates to PayConfigController with the activity. Loading is hidden on both failure and
     * success, and VIP data is updated only for a non-null "200" result. A view already gone is
     * left alone.
     */
    public void recoverVipMessage(PayCommentBean payCommentBean) {
        PayConfigController.getInstance().requestPicRecoveryVip(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                LogBuilder.tag("mgpay").error("=FrameHomePresenter===requestRecoveryVipMessage==err==");
                if (null != mRootView) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                LogBuilder.tag("mgpay").info("==FrameHomePresenter==requestRecoveryVipMessage==success==");
                if (null == mRootView) {
                    return;
                }
                if (vipInfoList != null && vipInfoList.getCode().equals("200")) {
                    mRootView.updateVipData(vipInfoList.getData());
                }
                mRootView.hideLoading();
            }
        });
    }
    /**
     * Same flow as recoverVipMessage, but it calls the repair request. Failure hides loading,
     * success updates VIP data only for a non-null "200" reply, and a view already gone is left
     * untouched.
     */
    public void repairVipMessage(PayCommentBean payCommentBean) {
        PayConfigController.getInstance().requestPicRepairVip(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                LogBuilder.tag("mgpay").error("=FrameHomePresenter=requestRepairVipMessage==err==");
                if (null != mRootView) {
                    mRootView.hideLoading();
                }
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                LogBuilder.tag("mgpay").info("=FrameHomePresenter=requestRepairVipMessage==success==");
                if (null == mRootView) {
                    return;
                }
                if (vipInfoList!=null && vipInfoList.getCode().equals("200")){//修复成功
                    mRootView.updateVipData(vipInfoList.getData());
                }
                mRootView.hideLoading();
            }
        });
    }
}
