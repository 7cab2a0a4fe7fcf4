/*
 * Shows the membership success screen for a purchase started from a picture repair flow. initData
 * injects services, posts a vip-success RepairEvent, binds the views, builds the expiry message
 * from the vipTime and vipNum extras and stores the page-origin extras. Each of the three close or
 * confirm views calls createPendingRepairTask and then finish. That method checks the stored
 * origin, reads the repair type and image URL from prefs and, when both checks pass, asks
 * PicRepairCreateTaskService to create the task. Event bus registration in initView is undone in
 * onDestroy.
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
import com.garmedex.armscomponent.commonsdk.core.RepairEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.picrepair.service.PicRepairCreateTaskService;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import logging.core.LogBuilder;

@Route(path = "/vip/EasypayVipForRepairSuccessActivity")
public class EasypayVipForRepairSuccessActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout topCloseLayout;
    private Button confirmButton;
    private TextView botMsg;
    private TextView textX1, textX2, textX3;
    private ImageView closeImageView;

    /**
     * Set from the vipTime extra in initData, where it can become null; TextUtils.isEmpty covers
     * both null and this empty default.
     */
    private String vipTime = "";
    /**
     * Remaining repair count from the vipNum extra, 0 when the extra is missing; only a positive
     * count is shown.
     */
    private int vipNum;
    private String vipSourceType = "1";
    private String vipLevel = "1";
    private String vipStatus = "1";
    /**
     * Origin markers read from the intent. getStringExtra returns null for a missing extra, so
     * even pageStyle's default is replaced by null when the intent lacks it.
     */
    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";

    /**
     * Package-private so the ARouter injector class in the same package can assign it; stays null
     * until inject runs in initData.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/pricepair/service/PicRepairCreateTaskService")
    PicRepairCreateTaskService picRepairTaskService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Paired with EventBusManager.getInstance().unregister(this) in onDestroy; keep the two calls matched.
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_for_repair_succsee_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Must run before createPendingRepairTask uses picRepairTaskService. If injection leaves it
        // null, the null check there skips task creation.
        ARouter.getInstance().inject(this);
        // Posted with the repair_vip_success_message tag, which is also the tag of this activity's
        // own onVipSuccessEvent subscriber.
        EventBusManager.getInstance().post(new RepairEvent(RepairEvent.TYPE_VIP_SUCCESS), "repair_vip_success_message");
        topCloseLayout = findViewById(R.id.easypay_vip_success_top_close_linearLayout);
        confirmButton = findViewById(R.id.easypay_vip_success_button);
        botMsg = findViewById(R.id.easypay_vip_success_bot_msg);
        textX1 = findViewById(R.id.easypay_vip_successt_x1);
        textX2 = findViewById(R.id.easypay_vip_successt_x2);
        textX3 = findViewById(R.id.easypay_vip_successt_x3);
        closeImageView = findViewById(R.id.easypay_vip_success_top_close_imageView);
        closeImageView.setOnClickListener(this);
        topCloseLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        if (getIntent() != null){
            vipTime = getIntent().getStringExtra("vipTime");
            vipNum = getIntent().getIntExtra("vipNum",0);
            String safeTime;
            // Example: a missing or empty vipTime gives safeTime "", so the message ends right
            // after the label instead of handing null to DateUtil.
            if (!TextUtils.isEmpty(vipTime)){
                safeTime = DateUtil.geDataToYMD(vipTime);
            }else {
                safeTime = "";
            }
            // Example: vipNum 3 shows the date followed by a remaining count of 3; vipNum 0 or a
            // missing extra shows the date alone.
            if (vipNum>0){
                botMsg.setText("会员有效期至:"+safeTime+"，剩余"+vipNum+"次修复");
            }else {
                botMsg.setText("会员有效期至:"+safeTime);
            }

            // createPendingRepairTask matches on these values, so a launch without them never creates a
            // repair task.
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
        }


    }

    @Override
    public void onClick(View v) {
        // The close layout, close image and confirm button all take the same path; clicks on other
        // views do nothing.
        int id = v.getId();
        if (id == R.id.easypay_vip_success_top_close_linearLayout
                || id == R.id.easypay_vip_success_top_close_imageView
                || id == R.id.easypay_vip_success_button) {
            createPendingRepairTask();
            finish();
        }
    }

    // Creates the pending repair task when the purchase was started from an unpaid repair flow
    private void createPendingRepairTask(){
        LogBuilder.tag(Logger.zhp).debug("createPendingRepairTask----");

        // && binds tighter than ||, so this is three alternatives, each guarded by isEmpty so a
        // null field never reaches equals. Example: pageFunction null and pageScene
        // "PAGE_TRIAL_RETENTION_POPUP" fail the first two and pass the third.
        if (!TextUtils.isEmpty(pageFunction) && pageFunction.equals("FUNCTION_HD_HOME_UNPAID") ||
                !TextUtils.isEmpty(pageScene) && pageScene.equals("FUNCTION_HD_UNPAID") ||
                !TextUtils.isEmpty(pageScene) && pageScene.equals("PAGE_TRIAL_RETENTION_POPUP")){
            // Both values come from prefs under fixed keys rather than from the intent, so they
            // must have been saved before this screen closes.
            String pictureRepairType = PrefsUtil.getInstance().getString("KEY_REPAIRTYPE_PICPAIR_UPLOAD_DATA");
            String pictureRepairImg = PrefsUtil.getInstance().getString("KEY_PHOTOURL_PICPAIR_UPLOAD_DATA");
            LogBuilder.tag(Logger.zhp).debug("createUploadImageRepairTask----");
            // A missing type or image only logs an error; no task is created and the screen still
            // finishes.
            if (TextUtils.isEmpty(pictureRepairType) || TextUtils.isEmpty(pictureRepairImg)){
                LogBuilder.tag(Logger.zhp).error("任务数据不完整");
            }else {
                if (picRepairTaskService != null) {
                    picRepairTaskService.createRepairTask(pictureRepairType, pictureRepairImg, new EasypayRepairTaskCallback(this));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV){
            closeImageView.setColorFilter(getResources().getColor(R.color.public_black));
        }
    }

    /**
     * Runs on the main thread for events posted with this tag, including the one initData posts;
     * null events and other types are ignored.
     */
    @Subscriber(tag = "repair_vip_success_message",mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(RepairEvent event){
        if (event != null){
            if (RepairEvent.TYPE_VIP_SUCCESS.equals(event.type)){

            }
        }
    }


}
