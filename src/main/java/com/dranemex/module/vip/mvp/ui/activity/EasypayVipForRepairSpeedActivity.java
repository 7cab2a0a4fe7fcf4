/*
 * Sells a VIP package that speeds up a picture repair task. initData reads the extras and binds
 * the views. It then shows the first package cached in PrefsUtil under
 * "pic_repair_speed_min_vipTypeList", and that package also decides which pay rows appear and
 * which one is preselected. The pay button calls submitOrder. submitOrder pays for the cached
 * first package and refreshes the list, or fetches the packages first when nothing is cached.
 * startPay hands the order to PayConfigController. On success it posts a RepairEvent and closes
 * the screen. The field payType ("1" for the wx row, "2" for the zfb row) is shared by the row
 * taps, updatePayTypeSelection and every order that is built.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.mgpay.callback.PayCallback;
import com.dranemex.mgpay.callback.VipTypeCallback;
import com.dranemex.mgpay.payment.PayConfigController;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.core.RepairEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;

import logging.core.LogBuilder;

import java.util.List;

@Route(path = "/vip/EasypayVipForRepairSpeedActivity")
public class EasypayVipForRepairSpeedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the ARouter.getInstance().inject(this) call in initData with the service
     * registered under this path.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private LinearLayout closeLayout;
    private Button payButton;
    private ImageView closeImageView;

    private RelativeLayout packageLayout;
    private TextView packageTitle;
    private TextView originalPriceText;
    private TextView presentPriceText;
    private TextView freeText;

    private RelativeLayout wxPayLayout;
    private ImageView wxSelectIcon;

    private RelativeLayout zfbPayLayout;
    private ImageView zfbSelectIcon;
    private TextView tipText;

    /**
     * Starts as "1", the wx row value, until a cached package or a row tap changes it. Its current
     * value is copied into every order.
     */
    private String payType = "1";

    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";


    /**
     * Read from the "get_repairTaskId" extra, or 0 when it is missing. It is sent as the expand
     * info string, so a task id of 42 goes out as "42".
     */
    private int repairTaskId;


    /**
     * The cached package list, which can be null. It both fills the package views and decides
     * which branch submitOrder takes.
     */
    private VipTypeList vipTypeList;




    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_vip_for_repair_speed_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Autowired fields get their values only from this call, so it runs before anything else
        // in initData.
        ARouter.getInstance().inject(this);
        readIntentExtras();
        closeLayout = findViewById(R.id.easypay_vip_success_top_close_linearLayout);
        payButton = findViewById(R.id.easypay_pay_button);
        closeImageView = findViewById(R.id.easypay_vip_success_top_close_imageView);
        closeImageView.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);

        packageLayout = findViewById(R.id.easypay_vip_package_relativeLayout);
        packageTitle = findViewById(R.id.easypay_vip_package_title);
        originalPriceText = findViewById(R.id.easypay_vip_package_yj_title);
        presentPriceText = findViewById(R.id.easypay_vip_package_num);
        freeText = findViewById(R.id.easypay_vip_package_free_txt);
        // Draws the original price struck through next to the present price.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        wxPayLayout = findViewById(R.id.easypay_wx_pay_linearLayout);
        wxSelectIcon = findViewById(R.id.easypay_wx_pay_select_ico);
        wxPayLayout.setOnClickListener(this);

        zfbPayLayout = findViewById(R.id.easypay_zfb_pay_linearLayout);
        zfbSelectIcon = findViewById(R.id.easypay_zfb_pay_select_ico);
        zfbPayLayout.setOnClickListener(this);
        tipText = findViewById(R.id.easypay_tip_textView);

        // Only the first cached package is shown. With no cache, the views keep their layout
        // defaults and payType stays "1".
        vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
        if(vipTypeList != null && vipTypeList.getData() != null && vipTypeList.getData().size() > 0 ){
            showVipPackage(vipTypeList.getData().get(0));

        }

        // Reports that the page was shown through reportFunctionDefault, with the same keys that
        // submitOrder later reports.
        reportPageShow();

    }

    private void reportPageShow(){

        PayConfigController.getInstance().reportFunctionDefault("VipMenusellpupClick", "FUNCTION_HD_ACCLERATE_SPEED_MIN", "REPAIR_PIC_ACCELERATE_SPEED_MIN_FUNC", "submitActivity", "0");
    }



    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The close row and the close icon both just finish the screen.
        switch (v.getId()) {
            case R.id.easypay_vip_success_top_close_linearLayout:
            case R.id.easypay_vip_success_top_close_imageView:
                finish();
                break;
            case R.id.easypay_pay_button:
                // A two-second guard, so a quick second tap can't place a second order.
                if (AppUtils.isFastTwoSecondClick()) {
                    return;
                }
                // A missing task id is sent as "0".
                submitOrder(repairTaskId +"");

                break;
            case R.id.easypay_wx_pay_linearLayout:
                // A tap sets payType and swaps the two check icons. Rows hidden with GONE can't be
                // tapped, so the value stays within the methods the package allows.
                payType = "1";
                wxSelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                zfbSelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                break;
            case R.id.easypay_zfb_pay_linearLayout:
                payType = "2";
                zfbSelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                wxSelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                break;
        }
    }

    /**
     * With a non-empty cache, it pays for the cached first package and then requests the packages
     * again. Without one, it pays for the first fetched package. An empty list or a failed fetch pays
     * nothing.
     */
    private void submitOrder(String expandInfo){

        // This branch pays at once for the cached first package, and the refresh below runs right
        // after the payment starts.
        if(vipTypeList != null && vipTypeList.getData() != null && vipTypeList.getData().size() > 0){
            VipTypeList.VipTypeListBean bean = vipTypeList.getData().get(0);
            LogBuilder.tag("mgtag").info("SubmitStatusActivity requestVipPackageInfo updateSuccess  info : " + vipTypeList.toString());
            PayCommentBean commentBean = new PayCommentBean();
            HttpCommonDataUtil.getHttpCommentBean(commentBean);
            commentBean.setProductType(bean.getProductType());
            // The numeric package id is turned into a string, so an id of 7 is sent as "7".
            commentBean.setProductId(bean.getId() + "");
            commentBean.setPayType(payType);
            commentBean.setExpandInfo(expandInfo);



            startPay(commentBean);

            // The refresh passes no callback, so nothing on this screen reacts to the new list.
            requestRepairVipPackages();
        }else {

            PayCommentBean commentBean = new PayCommentBean();
            HttpCommonDataUtil.getHttpCommentBean(commentBean);
            // The request bean asks for product type "3", the same type that
            // requestRepairVipPackages asks for.
            commentBean.setProductType("3");


            // payType is read when the callback runs, so a row tapped while the fetch is pending
            // still takes effect. An empty list only logs, and so does a failure.
            PayConfigController.getInstance().requestVipPackages(this, commentBean, new VipTypeCallback() {
                @Override
                public void updateSuccess(List<VipTypeList.VipTypeListBean> data) {
                    LogBuilder.tag("mgtag").info("SubmitStatusActivity requestVipPackageInfo updateSuccess   : ");
                    if(data != null && data.size() > 0){
                        VipTypeList.VipTypeListBean bean = data.get(0);
                        PayCommentBean commentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(commentBean);
                        commentBean.setProductType(bean.getProductType());
                        commentBean.setProductId(bean.getId() + "");
                        commentBean.setPayType(payType);
                        commentBean.setExpandInfo(expandInfo);



                        startPay(commentBean);
                    }
                }

                @Override
                public void updateFail() {
                    LogBuilder.tag("mgtag").error("SubmitStatusActivity requestVipPackageInfo updateFail   : ");
                }
            });

        }




        // The click is reported on both branches, and in the fetch branch that happens before the
        // packages have arrived.
        PayConfigController.getInstance().reportFunction("VipMenusellpupClick", "FUNCTION_HD_ACCLERATE_SPEED_MIN", "REPAIR_PIC_ACCELERATE_SPEED_MIN_FUNC", "submitActivity", "0");


    }


    private void startPay(PayCommentBean payCommentBean){
        // The function key, scene key and "submitActivity" source match those used in
        // reportPageShow and submitOrder. The other arguments are passed as they stand.
        PayConfigController.getInstance().requestPayConfig(this, "FUNCTION_HD_ACCLERATE_SPEED_MIN", "REPAIR_PIC_ACCELERATE_SPEED_MIN_FUNC", "0", 3, "submitActivity", payCommentBean, new PayCallback() {
            @Override
            public void cancel() {
                LogBuilder.tag("mgpay").error("SubmitStatusActivity  cancel   : ");

            }

            @Override
            public void success(PayList.PayListBean data) {
                LogBuilder.tag("mgpay").info("SubmitStatusActivity  success   : ");


                //发消息
                EventBusManager.getInstance().post(new RepairEvent(RepairEvent.TYPE_SUCCESS), "repair_vip_success_message");


                finish();

            }

            @Override
            public void failed(int status, @Nullable String msg) {
                LogBuilder.tag("mgpay").error("SubmitStatusActivity  failed   : ");

            }
        });
    }




    /****************    Vip套餐处理  **************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }



    @Override
    public void onResume() {
        //不同包名不用改颜色

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true,0.2f)
                .init();

        super.onResume();

        // For PACKAGE_FOR_MYMV the close icon is tinted black. This relies on initData having
        // bound closeImageView first.
        if(AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV){

            closeImageView.setColorFilter(getResources().getColor(R.color.public_black));


        }

    }


    /**
     * Asks for product type "3" with a null callback, so nothing here handles the response.
     */
    private void requestRepairVipPackages(){
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        commentBean.setProductType("3");

        PayConfigController.getInstance().requestVipPackages(this, commentBean, null);

    }




    private void showVipPackage(VipTypeList.VipTypeListBean vipPackage){
        // The button keeps its layout text unless the package supplies one.
        if(vipPackage.getBuyButtonTxt() != null){
            payButton.setText(vipPackage.getBuyButtonTxt() + "");
        }



        showPackageInfo(vipPackage);
        updatePayTypeSelection(vipPackage.getPayType());
    }


    private void showPackageInfo(VipTypeList.VipTypeListBean vipPackage){

        // Empty copy keeps whatever tip text is already shown.
        if(!TextUtils.isEmpty(vipPackage.getCopyWriting())){
            tipText.setText(vipPackage.getCopyWriting());
        }


        packageTitle.setText(vipPackage.getProductName() + "");


        presentPriceText.setText(vipPackage.getPresentPrice() + "");
        // Adds the currency prefix, so an original price of 30 reads "原价￥30".
        originalPriceText.setText("原价￥" + vipPackage.getOriginalPrice());
    }



    /**
     * The rules use substring checks. "1,2" shows both rows with wx preselected. "2,1" shows both
     * rows and preselects zfb only when the app package checked below is installed. "1" shows only
     * the wx row and "2" only the zfb row. A string with neither digit, such as "3", changes
     * nothing.
     */
    private void updatePayTypeSelection(String payTypeStr){

        if(!TextUtils.isEmpty(payTypeStr)){

            if(payTypeStr.contains("1") && payTypeStr.contains("2")){
                wxPayLayout.setVisibility(View.VISIBLE);

                zfbPayLayout.setVisibility(View.VISIBLE);
                // Only the exact order "2,1" can preselect zfb. Without the installed app it falls
                // back to wx.
                if(payTypeStr.equals("2,1") && AppUtils.isAppInstalled(CommonApplication.getAppContext(), "com.eg.android.AlipayGphone") ){
                    payType = "2";
                    zfbSelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                    wxSelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                }else {
                    zfbSelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                    wxSelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                    payType = "1";
                }
            }else if(payTypeStr.contains("1") && !payTypeStr.contains("2")){
                zfbSelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
                wxSelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                wxPayLayout.setVisibility(View.VISIBLE);
                zfbPayLayout.setVisibility(View.GONE);
                payType = "1";
            }else if(!payTypeStr.contains("1") && payTypeStr.contains("2")){
                payType = "2";
                wxPayLayout.setVisibility(View.GONE);
                zfbPayLayout.setVisibility(View.VISIBLE);

                zfbSelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
                wxSelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
            }
        }else {
            // A null or empty pay type shows both rows with wx preselected and payType "1".
            zfbSelectIcon.setImageResource(R.drawable.vip_checkbox_unchecked);
            wxSelectIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);
            wxPayLayout.setVisibility(View.VISIBLE);
            zfbPayLayout.setVisibility(View.VISIBLE);
            payType = "1";

        }

    }


    /**
     * Leaves every field at its initial value when there is no intent. A missing string extra
     * gives null, even for pageStyle.
     */
    private void readIntentExtras(){
        if(getIntent() != null){

            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");


            repairTaskId = getIntent().getIntExtra("get_repairTaskId", 0);

        }
    }
}
