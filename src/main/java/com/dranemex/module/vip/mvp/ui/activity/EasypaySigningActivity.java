/*
 * Shows a confirmation dialog for a signed payment. Confirm sends a request for VIP data to the
 * injected presenter, and cancel closes the dialog. The EasypaySigningView callbacks then take
 * over. showLoading and hideLoading swap the main layout for a Lottie animation. updateVipData
 * stores the result and posts an InterstitialToHomeEvent. It then either opens
 * EasypayVipSuccessActivity with the page extras passed on, or shows a toast, and it closes this
 * screen in both cases. The activity registers with EventBusManager in initView and unregisters in
 * onDestroy.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.core.contract.EasypaySigningView;
import com.dranemex.module.vip.di.component.DaggerVipComponent;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter;
import com.garmedex.armscomponent.commonres.utils.LottieUtils;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

@Route(path = "/vip/EasypaySigningActivity")
public class EasypaySigningActivity extends BaseActivity<EasypaySigningPresenter> implements View.OnClickListener, EasypaySigningView {



    private TextView tvConfirm;
    private TextView tvCancel;

    /**
     * The loading animation and the main layout are shown one at a time: showLoading shows the
     * animation, and hideLoading shows the layout again.
     */
    private LottieAnimationView loadingView;
    private RelativeLayout mainLayout;



    /**
     * These are read from the intent in initData and passed to the success screen. pageStyle
     * starts as "default", but initData replaces it with getStringExtra, which gives null when the
     * extra is missing.
     */
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the VIP component with this activity as the view and injects it, which supplies
        // the mPresenter that requestVipInfo calls.
        DaggerVipComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Runs before the layout id is returned. It is paired with the unregister(this) call in onDestroy.
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_signing_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The views are looked up here, and showLoading, hideLoading and onClick all use these
        // fields, so those methods need initData to have run first.
        loadingView = findViewById(R.id.vip_pay_loading_lottieAnimationView);
        mainLayout = findViewById(R.id.easypay_relativeLayout_mian);
        tvCancel =  findViewById(R.id.easypay_tv_cancel);
        tvConfirm = findViewById(R.id.easypay_tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        if(getIntent() != null){
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
        }


    }

    @Override
    public void showLoading() {
        mainLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // When the animation ends, the listener plays the scan asset again through LottieUtils, so
        // it keeps looping until hideLoading cancels it.
        loadingView.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LottieUtils.playAnimation(EasypaySigningActivity.this, loadingView, "vip_pay_loading_scan.json");
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Cancels the same asset that the listener keeps replaying, then brings the main layout
        // back.
        LottieUtils.cancelAnimation(this, loadingView, "vip_pay_loading_scan.json");
        loadingView.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getActivity() {
        return this;
    }




    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both buttons ignore any click that AppUtils.isFastClick reports as too quick, so a
        // double tap can't send two VIP requests.
        switch (v.getId()) {
            case R.id.easypay_tv_confirm:
                if (AppUtils.isFastClick()) {
                    return;
                }
                requestVipInfo();
                break;
            case R.id.easypay_tv_cancel:
                if (AppUtils.isFastClick()) {
                    return;
                }
                finish();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }


    @Override
    public void onResume() {

            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.public_transparent_80)
                    .statusBarDarkFont(true,0.2f)
                    .init();


        super.onResume();
    }

    @Override
    public void updateVipData(VipInfoList.VipInfoListBean vipInfoList) {

        /**
         * 存储vip 信息
         */

        PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfoList);

        //更新app channel
        String attrChannel = AppUtils.getAttrChannel();

        // The channel from the server is saved only when none is stored locally, so a saved
        // channel is never overwritten.
        if(vipInfoList != null && attrChannel == null && vipInfoList.getAttrChannel() != null) {
            AppUtils.saveAttrChannel(vipInfoList.getAttrChannel());
        }

        //发消息

        EventBusManager.getInstance().post(new InterstitialToHomeEvent(1), "safebox_vip_success_message");

        /**
         *判断是够已经vip
         */
        if(vipInfoList != null && vipInfoList.getVip() != null && vipInfoList.getVip().equals("1")){


            // The success screen opens only when getVip() equals "1". Any other value, or a null
            // result, shows the delay toast instead.
            Intent successIntent = new Intent(this, EasypayVipSuccessActivity.class);

            successIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Passes on the VIP time and the three page extras that initData read.
            successIntent.putExtra("vipTime", vipInfoList.getVipTime());
            successIntent.putExtra("pageFunction", pageFunction);
            successIntent.putExtra("pageScene", pageScene);
            successIntent.putExtra("pageStyle", pageStyle);
            this.startActivity(successIntent);

        }else{

            ToastUtils.showShort("订单可能存在延迟，将在后台持续确认");

        }
        // Closes the dialog in both branches, whether or not VIP was confirmed.
        finish();
    }

    /**
     * 拉去会员信息
     */
    private void requestVipInfo(){

        // Only the common request fields are filled by HttpCommonDataUtil. No product fields are
        // set before the bean goes to the presenter.
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        mPresenter.requestVipData(commentBean);
    }



}
