/*
 * Base class of the purchase pages. initData wires the views and asks the subclass for packages,
 * and showVipPackages builds the choices. startPay turns the checked package and pay method into
 * an order for the subclass's pay, and subclasses call showVipResult after the VIP refresh.
 * packages and the package radio group are kept in the same order, which selectedPackage relies
 * on.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * What the three purchase pages share: the server's packages of one product type to pick from,
 * WeChat or Alipay, the pay button, and after a payment the VIP info refresh and the success page.
 */
public abstract class EasypayPurchaseActivity<P extends IPresenter> extends BaseActivity<P> {

    /**
     * Launch extras, null when absent, passed on to pay requests and to the success page.
     */
    protected String pageFunction;
    protected String pageScene;
    protected String pageStyle;

    private RadioGroup packageGroup;
    private RadioGroup payTypeGroup;
    private Button payButton;
    /**
     * Parallel to packageGroup's children: index i of one is index i of the other.
     */
    protected final List<VipTypeList.VipTypeListBean> packages = new ArrayList<>();

    /** "1" recovery, "2" repair. */
    protected abstract String productType();

    protected abstract int titleRes();

    protected abstract void requestPackages();

    protected abstract void pay(PayCommentBean order);

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_vip_purchase_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        pageFunction = getIntent().getStringExtra("pageFunction");
        pageScene = getIntent().getStringExtra("pageScene");
        pageStyle = getIntent().getStringExtra("pageStyle");
        ((TextView) findViewById(R.id.vip_purchase_title)).setText(titleRes());
        packageGroup = findViewById(R.id.vip_purchase_packages);
        payTypeGroup = findViewById(R.id.vip_purchase_pay_type);
        payButton = findViewById(R.id.vip_purchase_pay_button);
        payButton.setOnClickListener(v -> startPay());
        findViewById(R.id.vip_purchase_close).setOnClickListener(v -> onClose());
        // Comes last because the reply fills packageGroup, which must be bound first.
        requestPackages();
    }

    /** The common request fields and this page's product type. */
    protected PayCommentBean commentBean() {
        PayCommentBean bean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(bean);
        bean.setProductType(productType());
        return bean;
    }

    protected void onClose() {
        finish();
    }

    /** One choice per package; the one the server marks selected is checked. */
    public void showVipPackages(List<VipTypeList.VipTypeListBean> list) {
        // Clearing both the list and the views first keeps them aligned when packages arrive
        // again.
        packages.clear();
        packages.addAll(list);
        packageGroup.removeAllViews();
        for (VipTypeList.VipTypeListBean bean : list) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(bean.getProductName() + "  ￥" + bean.getPresentPrice());
            packageGroup.addView(button);
            // The first package is checked while nothing is; a package marked "1" then takes over.
            // Example: for [A, B marked "1"], A is checked and then B, and when two are marked the
            // last one wins.
            if ("1".equals(bean.getIsSelect()) || packageGroup.getCheckedRadioButtonId() == View.NO_ID) {
                packageGroup.check(button.getId());
            }
        }
    }

    /** The checked package, or null while none is shown. */
    protected VipTypeList.VipTypeListBean selectedPackage() {
        // With nothing checked the id is NO_ID, findViewById gives null and indexOfChild gives -1,
        // so the method returns null.
        int index = packageGroup.indexOfChild(packageGroup.findViewById(packageGroup.getCheckedRadioButtonId()));
        return index < 0 ? null : packages.get(index);
    }

    private void startPay() {
        VipTypeList.VipTypeListBean bean = selectedPackage();
        if (bean == null) {
            return;
        }
        PayCommentBean order = commentBean();
        order.setProductId(bean.getId() + "");
        // Alipay is "2" only when its button is checked; anything else, including no choice, pays
        // by WeChat as "1".
        order.setPayType(payTypeGroup.getCheckedRadioButtonId() == R.id.vip_purchase_zfb ? "2" : "1");
        // Disabled to prevent a second order; onPayFinished turns it back on, while a success
        // closes the page instead.
        payButton.setEnabled(false);
        pay(order);
    }

    public void onPayFinished() {
        payButton.setEnabled(true);
    }

    public Context getActivity() {
        return this;
    }

    /** After the refresh: a member sees the success page; either way the page closes. */
    protected void showVipResult(VipInfoList.VipInfoListBean vipInfo, String successPath) {
        // Only a vip value of exactly "1" counts as a member; otherwise a toast says the order may
        // still be confirming in the background.
        if ("1".equals(vipInfo.getVip())) {
            ARouter.getInstance().build(successPath)
                    .withString("vipTime", vipInfo.getVipTime())
                    .withInt("vipNum", vipInfo.getVipNum())
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", pageStyle)
                    .navigation(this);
        } else {
            ToastUtils.showShort("订单可能存在延迟，将在后台持续确认");
        }
        finish();
    }
}
