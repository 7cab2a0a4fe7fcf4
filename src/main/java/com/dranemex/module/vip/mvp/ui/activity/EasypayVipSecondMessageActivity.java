/*
 * Connects the shared purchase page to EasypayVipSecondPresenter: packages, payment and the VIP
 * refresh all go through the presenter, and the result opens successPath, which the repair page
 * overrides.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.core.contract.EasypayVipSecondView;
import com.dranemex.module.vip.di.component.DaggerVipComponent;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.di.component.AppComponent;

/**
 * Purchase page of the photo-recovery membership (product type 1).
 */
@Route(path = "/vip/EasypayVipSecondMessageActivity")
public class EasypayVipSecondMessageActivity extends EasypayPurchaseActivity<EasypayVipSecondPresenter> implements EasypayVipSecondView {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The repair subclass inherits this call too, and its static type here selects this inject
        // overload.
        DaggerVipComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected String productType() {
        return "1";
    }

    @Override
    protected int titleRes() {
        return R.string.vip_purchase_recovery;
    }

    /**
     * Overridable hook; the repair page returns its own success route.
     */
    protected String successPath() {
        return "/vip/EasypayVipSuccessActivity";
    }

    @Override
    protected void requestPackages() {
        mPresenter.requestVipPackageInfo(commentBean());
    }

    @Override
    protected void pay(PayCommentBean order) {
        // productType is parsed to an int, so subclasses must return a numeric string. Example:
        // "2" gives 2.
        mPresenter.requestPayData(this, pageFunction, pageScene, "0", order, Integer.parseInt(productType()));
    }

    @Override
    public void onPaySuccess(String orderNo, boolean isSignVip, boolean isHwPay) {
        // Success does not open the result page yet; it asks for fresh VIP info, which comes back
        // through updateVipData.
        mPresenter.requestVipMsg(commentBean(), Integer.parseInt(productType()));
    }

    @Override
    public void updateVipData(VipInfoList.VipInfoListBean vipInfo, int fromType) {
        showVipResult(vipInfo, successPath());
    }
}
