/*
 * Requests member info for a signing screen through the PayConfigController singleton and hands a
 * successful result to the view. requestVipData passes the view's activity and the caller's
 * payCommentBean, and the VipInfoCallback decides what reaches the view. Failure hides loading and
 * shows a toast, while success updates the view only for a "200" reply. The callbacks read the
 * inherited mRootView and skip view calls when it is null.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.mgpay.callback.VipInfoCallback;
import com.dranemex.mgpay.payment.PayConfigController;
import com.dranemex.module.vip.core.contract.EasypaySigningContract;
import com.dranemex.module.vip.core.contract.EasypaySigningView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import logging.core.LogBuilder;

import java.util.ArrayList;
import java.util.List;

public class EasypaySigningPresenter extends BasePresenter<EasypaySigningContract, EasypaySigningView> {

    List<VipTypeList.VipTypeListBean> mDatas = new ArrayList<>();

    public EasypaySigningPresenter(EasypaySigningContract model, EasypaySigningView rootView) {
        super(model, rootView);
    }

    /**
     * Reads mRootView.getActivity() at call time, before the request starts, so the view must
     * still be attached when this is called. Loading is only hidden here, never shown.
     */
    public void requestVipData(PayCommentBean payCommentBean) {
        PayConfigController.getInstance().requestPicRecoveryVip(mRootView.getActivity(), payCommentBean, new VipInfoCallback() {
            @Override
            public void updateFail() {
                // Failure is logged at info level here, and the toast below appears even when the
                // view is gone.
                LogBuilder.tag("mgpay").info("EasypaySigningPresenter requestPicRecoveryVipMessage updateFail   : ");
                if (null != mRootView) {
                    mRootView.hideLoading();
                }
                ToastUtils.showShort("会员信息更新失败");
            }

            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
                LogBuilder.tag("mgpay").info("EasypaySigningPresenter requestPicRecoveryVipMessage updateSuccess   : ");
                if (null == mRootView) {
                    return;
                }
                // The view gets data only when the list and its data are non-null and the code is
                // "200". Any other reply still hides loading, with no toast. A view already gone
                // is left alone.
                if (null != vipInfoList && null != vipInfoList.getData() && vipInfoList.getCode().equals("200")) {
                    mRootView.updateVipData(vipInfoList.getData());
                }
                mRootView.hideLoading();
            }
        });
    }
}
