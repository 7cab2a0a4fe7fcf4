/*
 * Shows the membership success screen for the general purchase flow. initData injects
 * GeneralSwitchService, posts InterstitialToHomeEvent(1) on the safebox_vip_success_message tag,
 * binds the views, sets header texts from the switch service and the package type, and shows the
 * expiry date from the vipTime extra. Any of the close or confirm views only finishes the screen.
 * Event bus registration in initView is undone in onDestroy.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;

@Route(path = "/vip/EasypayVipSuccessActivity")
public class EasypayVipSuccessActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout topCloseLayout;
    private Button confirmButton;
    private TextView botMsg;
    private TextView textX0,textX1,textX2,textX3;
    private ImageView closeImageView;
    /**
     * Package-private so the ARouter injector can assign it; null until initData calls inject, and
     * every use checks for null first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private String vipTime = "";
    private String vipSourceType = "1";
    private String vipLevel = "1";
    private String vipStatus = "1";
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_succsee_activity;
    }

    /**
     * The package type is checked first. Example: a CLEAN or PHONEMASTER build always gets
     * frame_str_title_two; any other build gets it only when the switch service exists and reports
     * isOpen_SafeBox_Vip, otherwise the fixed text.
     */
    private  void  showVipTitle(){
        int currentPackageType = AppUtils.getCurrentPackageType();
        if (currentPackageType == AppUtils.PACKAGE_FOR_CLEAN || currentPackageType == AppUtils.PACKAGE_FOR_PHONEMASTER){
            textX1.setText(AppUtils.getString(R.string.frame_str_title_two));
        }else{
            if (generalSwitchService != null && generalSwitchService.isOpen_SafeBox_Vip()){
                textX1.setText(AppUtils.getString(R.string.frame_str_title_two));
            }else{
                textX1.setText("极速恢复");
            }

        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must come before the isShow_PhotoRecovery_Switch check below, which reads the injected
        // service.
        ARouter.getInstance().inject(this);
        EventBusManager.getInstance().post(new InterstitialToHomeEvent(1), "safebox_vip_success_message");
        topCloseLayout = findViewById(R.id.easypay_vip_success_top_close_linearLayout);
        confirmButton = findViewById(R.id.easypay_vip_success_button);
        botMsg = findViewById(R.id.easypay_vip_success_bot_msg);
        textX0 = findViewById(R.id.easypay_vip_successt_x0);

        // A null service or a closed switch falls back to vip_str_title_two.
        if(generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch()){
            textX0.setText("保存重要照片");
        }else{
            textX0.setText(AppUtils.getString(R.string.vip_str_title_two));
        }

        // textX1 has to be bound here, since showVipTitle writes to it at the end of initData.
        textX1 = findViewById(R.id.easypay_vip_successt_x1);
        textX2 = findViewById(R.id.easypay_vip_successt_x2);
        textX3 = findViewById(R.id.easypay_vip_successt_x3);
        closeImageView = findViewById(R.id.easypay_vip_success_top_close_imageView);
        closeImageView.setOnClickListener(this);
        topCloseLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        if (getIntent() != null){
            vipTime = getIntent().getStringExtra("vipTime");
            String safeTime;
            // A missing or empty vipTime leaves safeTime empty instead of handing null to
            // DateUtil.
            if (!TextUtils.isEmpty(vipTime)){
                safeTime = DateUtil.geDataToYMD(vipTime);
            }else {
                safeTime = "";
            }
            // Unlike the repair success screen, only the expiry date is shown, with no remaining
            // count.
            botMsg.setText("会员有效期至:"+safeTime);

            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
        }

        // Called last, after the views and the injected service are in place.
        showVipTitle();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.easypay_vip_success_top_close_linearLayout
                || id == R.id.easypay_vip_success_top_close_imageView
                || id == R.id.easypay_vip_success_button) {
            // Closing does nothing beyond finish; there is no task step here.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        // Status bar styling is reapplied on every resume, before super.onResume.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
        // Only the MYMV package type tints the close icon black.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV){
            closeImageView.setColorFilter(getResources().getColor(R.color.public_black));
        }
    }
}
