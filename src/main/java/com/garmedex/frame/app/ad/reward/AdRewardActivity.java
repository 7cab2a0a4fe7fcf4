/*
 * Hosts a video ad page. Injection builds the presenter, initData asks it for the ad of the
 * intent's ad code, and the presenter calls back through AdRewardView as the ad loads, plays and
 * ends. The loading view is hidden once a video starts or a full-screen video shows.
 * onVideoComplete is the one place here that sets RESULT_OK, so after a skip, an error or a close
 * the activity's result stays as it was.
 */
package com.garmedex.frame.app.ad.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.frame.app.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Plays the reward or full-screen video ad of the ad code in the extra "adCode" and closes when
 * the ad is done. A video that played through sets the result RESULT_OK: the caller's reward.
 */
@Route(path = "/frame/AdRewardActivity")
public class AdRewardActivity extends BaseActivity<AdRewardPresenter> implements AdRewardView {
    public static final String EXTRA_AD_CODE = "adCode";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // initData reads mPresenter, and inject is the only thing here that assigns it.
        DaggerAdRewardComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.ad_reward_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without a network only the cached config is used.
        mPresenter.requestAd(getIntent().getStringExtra(EXTRA_AD_CODE), NetWorkUtils.hasNetWork());
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.ad_reward_loading).setVisibility(View.GONE);
    }

    @Override
    public void closeAdPage() {
        finish();
    }

    @Override
    public void onVideoStart() {
        hideLoading();
    }

    @Override
    public void onFullVideoShow() {
        hideLoading();
    }

    @Override
    public void onVideoSkip() {
    }

    @Override
    public void onVideoComplete() {
        // Does not finish the page; the page stays open until closeAdPage or onVideoInvalid, and
        // the RESULT_OK set here goes back to the caller then.
        setResult(RESULT_OK);
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoInvalid() {
        finish();
    }
}
