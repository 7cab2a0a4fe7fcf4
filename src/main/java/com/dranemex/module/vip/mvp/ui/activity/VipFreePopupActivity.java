/*
 * Shows a free-membership popup whose title and info text can be overridden from prefs. Tapping
 * the close icon or the main panel resets the stored vip_closeEasypayPreferentialActivityTime to 0
 * and finishes; the panel tap also opens /vip/EasypayPreferentialActivity through ARouter with
 * coupon-origin extras. Event bus registration in initView is undone in onDestroy.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

public class VipFreePopupActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mainLayout;
    private ImageView closeImage;
    private TextView titleText;
    private TextView infoText;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.vip_free_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        closeImage = findViewById(R.id.vip_freepopup_top_close);
        titleText = findViewById(R.id.vip_freepopup_title_tv);
        infoText = findViewById(R.id.vip_freepopup_info_tv);

        mainLayout = findViewById(R.id.vip_freepopup_main_linearLayout);
        mainLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        // Read with a null default so a missing key can be told apart from a stored value; in that
        // case the layout's own text stays.
        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle",null);
        String tinfo =  PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo",null);
        if (title != null) {
            titleText.setText(title);
        }
        if (tinfo != null) {
            infoText.setText(tinfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        // Status bar styling is reapplied on every resume, before super.onResume.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
       // Only the close icon and the main panel are given this listener.
       if (id == R.id.vip_freepopup_top_close){
            //关闭参考红包商品
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime",0L);
            finish();
       }else  if (id == R.id.vip_freepopup_main_linearLayout){
           //打开红包商品
           PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime",0L);

           // pageFunction and pageScene carry the coupon origin, and showVideoAds is false for
           // this entry. Navigating with the application context rather than this activity makes
           // ARouter start the target in a new task.
           ARouter.getInstance().build("/vip/EasypayPreferentialActivity")
                   .withString("uMengStr", "coupon")
                   .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                   .withString("toType", "vip_pop_comefrom_coupon_popup")
                   .withBoolean("showVideoAds", false)
                   .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                   .withString("pageStyle","coupon")
                   .navigation(CommonApplication.getAppContext());
           // The popup closes once navigation has been requested.
           finish();
       }
    }
}
