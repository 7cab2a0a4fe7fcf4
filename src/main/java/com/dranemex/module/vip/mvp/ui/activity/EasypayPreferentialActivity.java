/*
 * Fills in the hooks of EasypayPurchaseActivity for the coupon page. Packages come from
 * PayConfigController rather than the presenter, payment and the VIP refresh go through
 * EasypayPreferentialPresenter, and the success page is the recovery one. Closing the page records
 * the coupon and its timing in prefs, then starts the free service that reads them.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.mgpay.callback.VipTypeCallback;
import com.dranemex.mgpay.payment.PayConfigController;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.core.contract.EasypayPreferentialView;
import com.dranemex.module.vip.di.component.DaggerVipComponent;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

/**
 * Coupon purchase page of the recovery membership. Closed without buying, it leaves the coupon
 * for VipFreeService, which offers it again (free_vip_message) once the delay has passed.
 */
@Route(path = "/vip/EasypayPreferentialActivity")
public class EasypayPreferentialActivity extends EasypayPurchaseActivity<EasypayPreferentialPresenter> implements EasypayPreferentialView {

    /** Seconds after the close before VipFreeService offers the coupon again. */
    private static final int FREE_POPUP_DELAY = 30;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Sets mPresenter through DaggerVipComponent with this page as the view; the presenter is
        // unset until this runs.
        DaggerVipComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected String productType() {
        return "1";
    }

    @Override
    protected int titleRes() {
        return R.string.vip_purchase_coupon;
    }

    @Override
    protected void requestPackages() {
        PayConfigController.getInstance().requestVipPackages(this, commentBean(), new VipTypeCallback() {
            @Override
            public void updateSuccess(List<VipTypeList.VipTypeListBean> list) {
                showVipPackages(list);
            }

            @Override
            public void updateFail() {
            }
        });
    }

    @Override
    protected void pay(PayCommentBean order) {
        // The fixed "0" and the page style are handed to the presenter's pay request as they are.
        mPresenter.requestPayData(this, pageFunction, pageScene, "0", order, pageStyle);
    }

    @Override
    public void onPaySuccess(String orderNo, boolean isSignVip, boolean isHwPay) {
        // Success refreshes VIP info instead of opening the success page directly; the page moves
        // on only when updateVipData arrives.
        mPresenter.requestVipData(commentBean());
    }

    @Override
    public void updateVipData(VipInfoList.VipInfoListBean vipInfo) {
        showVipResult(vipInfo, "/vip/EasypayVipSuccessActivity");
    }

    /** The coupon is the package on offer; each coupon is offered again at most once. */
    @Override
    protected void onClose() {
        VipTypeList.VipTypeListBean bean = selectedPackage();
        if (bean != null) {
            // Example: a package with id 12 is stored as "coupon_12", together with a 30-second
            // delay and the close time in milliseconds.
            PrefsUtil.getInstance().putString("vip_CouponPriceId", "coupon_" + bean.getId());
            PrefsUtil.getInstance().putInt("vip_showVipFreePopupActivityTime", FREE_POPUP_DELAY);
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", System.currentTimeMillis());
            // Started after the three values are written, so the service finds them.
            ARouter.getInstance().navigation(VipInfoService.class).startFreeService();
        }
        // Finishes the page whether or not a coupon was stored.
        super.onClose();
    }
}
