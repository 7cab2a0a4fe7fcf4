/*
 * Drives the app's home screen: a ViewPager of two to four tabs whose count, labels, icons and red
 * dot are chosen once at startup from the switch service and the package type, with tab clicks and
 * swipes both ending in selectTab. initData wires the views, injects the ARouter services,
 * registers for events, reports activation and starts two timers: one retries activation
 * reporting, the other requests VIP data later. The view callbacks onGeneralSwitchChanged and
 * updateVipData request VIP data and may open a VIP page or coupon popup through showVipPopups.
 * Shared state lives in preferences via PrefsUtil and in the static HomeTabState; onDestroy
 * releases HomeTabState, cancels the timers and unregisters from the event bus.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.SelfAdBean;
import com.seldeno.adlibrary.callback.SelfAdLoadCallback;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.seldeno.adlibrary.utils.InsertAdHelper;
import com.seldeno.adlibrary.utils.SelfAdLoader;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.dranemex.mgpay.payment.PayConfigController;
import com.dranemex.mgpay.payment.VipPopupController;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.ad.config.AdPlace;
import com.garmedex.armscomponent.commonservice.vip.bean.VipInfo;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.RepairVipInfoService;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.di.component.FrameHomeComponentBuilder;
import com.garmedex.frame.app.mvp.contract.FrameHomeView;
import com.garmedex.frame.app.util.HomeSwitchProvider;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.garmedex.frame.app.mvp.ui.adapter.HomeTabState;
import com.garmedex.frame.app.mvp.ui.adapter.OnPageChangeListenerAdapter;
import com.garmedex.frame.app.mvp.ui.fragment.PhotoClearerFragment;
import com.garmedex.frame.app.widget.ScrollViewPager;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import logging.core.LogBuilder;

@Route(path = "/frame/FrameHomeActivity")
public class FrameHomeActivity extends BaseActivity<FrameHomePresenter> implements FrameHomeView,View.OnClickListener{
    private ScrollViewPager viewPager;
    private RelativeLayout groupButtonLayout;
    private TextView firstIcon, secondIcon, thirdIcon, fourthIcon;
    private TextView firstLabel, secondLabel, thirdLabel, fourthLabel;
    private ImageView iv_secondbtn_imageView;
    private View mGroupButtonView;
    private RelativeLayout mFirstBtnLayout, mSecondBtnLayout, mThirdBtnLayout;
    private RelativeLayout mFourBtnLayout;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so with a real
     * clock the first press always shows the toast.
     */
    private long exitTime;

    HomeFragmentPagerAdapter pagerAdapter;
    private InsertAdHelper insertAdHelper;
    /**
     * Right margin of the red dot in dip, converted to px before use; setTabLayoutEvent lowers it
     * to 25 when it builds a four-tab layout.
     */
    private int redDotRightMargin = 40;
    /**
     * Repeating activation-retry timer; its own task cancels it once done, and onDestroy cancels
     * it if it is still running.
     */
    private Timer timerReportActive;
    /**
     * One-shot timer for the delayed VIP request; onDestroy cancels it if it has not fired yet.
     */
    private Timer timerGotoVip;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    /**
     * Last VIP info read by showVipPopups from whichever service matches
     * AppUtils.isRepairVipSelect(); it keeps its old value when that service is absent.
     */
    private VipInfo vipInfo;
    @Autowired(name = "/vip/service/RepairVipInfoService")
    RepairVipInfoService repairVipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    /**
     * VIP type sent with page behaviour reports; it stays "0" until showVipPopups copies
     * vipInfo.getVipType() into it, which may also set it to null.
     */
    private String VIP_TYPE = "0";
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        FrameHomeComponentBuilder.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_home_activity;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show_all");
        PayConfigController.getInstance().attach(this);
        // Must run before setTabLayoutEvent and the insert-ad check below, since both read
        // generalSwitchService; without it the field stays null and every switch-dependent branch
        // falls through to its default.
        ARouter.getInstance().inject(this);
        // Registers onToBackHomeEvent as a subscriber; balanced by the unregister in onDestroy.
        EventBusManager.getInstance().register(this);
        insertAdHelper = new InsertAdHelper();
        viewPager = findViewById(R.id.frame_home_scroll_pager);
        groupButtonLayout = findViewById(R.id.group_button_layout);
        mFirstBtnLayout = findViewById(R.id.rl_firstbtn);
        mSecondBtnLayout = findViewById(R.id.rl_secondbtn);
        mThirdBtnLayout = findViewById(R.id.rl_thirdbtn);
        mFourBtnLayout = findViewById(R.id.rl_fourbtn);
        firstIcon = findViewById(R.id.iv_firstbtn);
        secondIcon = findViewById(R.id.iv_secondbtn);
        thirdIcon = findViewById(R.id.iv_thirdbtn);
        fourthIcon = findViewById(R.id.iv_fourbtn);
        firstLabel = findViewById(R.id.tv_firstbtn);
        secondLabel = findViewById(R.id.tv_secondbtn);
        thirdLabel = findViewById(R.id.tv_thirdbtn);
        fourthLabel = findViewById(R.id.tv_fourbtn);
        iv_secondbtn_imageView = findViewById(R.id.iv_secondbtn_imageView);
        mGroupButtonView = findViewById(R.id.group_button_view);
        // Default icons; setTabLayoutEvent replaces some of them depending on the layout it picks.
        firstIcon.setBackgroundResource(R.drawable.frame_home_firstbtn_selector);
        secondIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
        thirdIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
        fourthIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
        firstLabel.setText(getResources().getString(R.string.frame_home_firstbtn_name));
        mFirstBtnLayout.setOnClickListener(this);
        mSecondBtnLayout.setOnClickListener(this);
        mThirdBtnLayout.setOnClickListener(this);
        mFourBtnLayout.setOnClickListener(this);
        // Tab 0 starts selected to match setCurrentItem(0, false) in setTabLayoutEvent.
        firstIcon.setSelected(true);
        firstLabel.setSelected(true);
        PayCommentBean commentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(commentBean);
        // Activation is reported once right away; the timer below is only scheduled while
        // key_reportActivation is still false in preferences.
        mPresenter.reportActivation(commentBean);
        if (!PrefsUtil.getInstance().getBoolean("key_reportActivation", false)) {
            postTimerTaskActicate();
        }
        // The delayed VIP request is scheduled only while key_isfirst_goto is unset, and its task
        // sets that flag, so in practice it runs on the first launch only.
        if (!PrefsUtil.getInstance().getBoolean("key_isfirst_goto", false)) {
            postTimerTaskVip();
        }
        SwitchBean switchBean = HomeSwitchProvider.createSwitchBean(AppUtils.getCurrentPackageType());
        HttpCommonDataUtil.getHttpCommentBean(switchBean);
        // The switch config is requested with the current package type and the common request
        // fields filled in by HttpCommonDataUtil.
        mPresenter.fetchSwitchConfig(switchBean);
        // setTabLayoutEvent is called only here, so the tabs reflect whatever switch values the
        // injected service holds at this moment.
        setTabLayoutEvent();

        //是否开启首页插屏广告
        if (generalSwitchService!=null && generalSwitchService.isOpen_Home_Single_insert_Ad()){
            insertAdHelper.showInsertAd(this, AdPlace.HOME_INSERT_AD,"home_insert_place");
        }

        //首页信息流上报数据请求-1
        reportPageBehavior("BEHAVIORTPYE_HOME", "FUNCTION_HOME", "FUNCTIONINFOTYPE_HOME");
    }

    /**
     * Decides tab count, labels, icons and the red dot, records the result in HomeTabState, then
     * builds the pager. The outer split is whether the self-ad tab is on, meaning the switch is
     * enabled and the package string is non-empty; inside each branch the MYMV package, then the
     * self-ad app check and the HD repair switch pick the layout. For example, self-ad on, not
     * MYMV, with HD repair gives four tabs; self-ad on without HD repair gives three; self-ad off
     * and HD repair off gives two.
     */
    private void setTabLayoutEvent() {
        int appPkg = AppUtils.getCurrentPackageType();
        // Clears leftover static tab state before the branches below set it afresh.
        HomeTabState.reset();
        if (generalSwitchService != null){
            generalSwitchService.open_VipPay_showFreeDialog();
        }
        if (generalSwitchService != null && generalSwitchService.isOpen_Tab_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg())) {
            SelfAdLoader selfAdLoad = new SelfAdLoader();
            String url = selfAdLoad.getSelfAdUrl(generalSwitchService.isShow_Tab_SelfAd_Pkg());
            SelfAdBean selfAdBean = selfAdLoad.getSelfAdBean(url);
            // When the ad loads, its title labels the self-ad tab: the third tab when the HD
            // repair tab holds the second slot, otherwise the second tab.
            selfAdLoad.loadSelfAd(selfAdBean, new SelfAdLoadCallback() {
                @Override
                public void onLoaded(SelfAdBean selfAdBean) {
                    if (AppUtils.isNeedSelfAdTab()) {
                        if (generalSwitchService != null && generalSwitchService.isOpen_Tab_HD_repair() && AppUtils.isNeedHDRepairTabApp()) {
                            thirdLabel.setText(selfAdBean.getTitle());
                        } else {
                            secondLabel.setText(selfAdBean.getTitle());
                        }
                    } else {
                        secondLabel.setText(selfAdBean.getTitle());
                    }
                }
            });
            // MYMV with self-ad: four tabs, with the second-button label moved to the third tab
            // and the third-button label to the fourth.
            if (appPkg == AppUtils.PACKAGE_FOR_MYMV) {
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                mThirdBtnLayout.setVisibility(View.VISIBLE);
                mFourBtnLayout.setVisibility(View.VISIBLE);
                thirdLabel.setText(AppUtils.getString(R.string.frame_home_secondbtn_name));
                fourthLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                secondIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                thirdIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                fourthIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                HomeTabState.setTabCount(4);
                redDotRightMargin = 25;
            } else {
                if (AppUtils.isNeedSelfAdTab()) {
                    // HD repair with self-ad: the second tab becomes the picture clearer, the
                    // self-ad moves to the third tab, and the fourth tab shows the third-button
                    // label.
                    if (generalSwitchService != null && generalSwitchService.isOpen_Tab_HD_repair() && AppUtils.isNeedHDRepairTabApp()) {
                        HomeTabState.setShowHDRepairTab(true);
                        mThirdBtnLayout.setVisibility(View.VISIBLE);
                        mFourBtnLayout.setVisibility(View.VISIBLE);
                        secondLabel.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                        fourthLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                        secondIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                        thirdIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                        fourthIcon.setBackgroundResource(R.drawable.frame_home_third_seloector);
                        HomeTabState.setTabCount(4);
                        redDotRightMargin = 25;
                    } else {
                        HomeTabState.setShowHDRepairTab(false);
                        secondIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                        thirdIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                        mThirdBtnLayout.setVisibility(View.VISIBLE);
                        thirdLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                        HomeTabState.setTabCount(3);
                    }
                } else {
                    secondIcon.setBackgroundResource(R.drawable.frame_home_product_selector);
                    thirdIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
                    mThirdBtnLayout.setVisibility(View.VISIBLE);
                    thirdLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                    HomeTabState.setTabCount(3);
                }
            }
            // Set after every inner branch, so the self-ad flag is true whenever this outer branch
            // runs.
            HomeTabState.setShowSelfAdTab(true);
            // The red dot on the second tab is shown only when the stored dismissal time is not
            // today and the dismissed flag is unset. If that time is today, the dot's visibility
            // is left as it already was.
            boolean isAlreadyShow = PrefsUtil.getInstance().getBoolean("tody_isAlreadyShow_red", false);
            boolean isToday = DateUtil.isToday(PrefsUtil.getInstance().getLong("tody_isAlreadyShow_red_time", 0));
            if (!isToday) {
                RelativeLayout.LayoutParams adParams = (RelativeLayout.LayoutParams) iv_secondbtn_imageView.getLayoutParams();
                // For example, 25 dip at a display density of 2.0 gives 50 px; the int cast drops
                // any fraction.
                adParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, redDotRightMargin, getResources().getDisplayMetrics());//redDotRightMargin dip 转为 px
                iv_secondbtn_imageView.setLayoutParams(adParams);
                if (!isAlreadyShow) {
                    iv_secondbtn_imageView.setVisibility(View.VISIBLE);
                } else {
                    iv_secondbtn_imageView.setVisibility(View.GONE);
                }
            }

        } else {
            // Without the self-ad tab, MYMV still gets a third tab and the top colour, for three
            // tabs in total.
            if (appPkg == AppUtils.PACKAGE_FOR_MYMV) {
                groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_color_myframe_top));
                mThirdBtnLayout.setVisibility(View.VISIBLE);
                thirdLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                HomeTabState.setShowSelfAdTab(false);
                HomeTabState.setShowHDRepairTab(false);
                HomeTabState.setTabCount(3);
            } else {
                if (AppUtils.isNeedSelfAdTab()) {
                    // HD repair without self-ad turns the second tab into the picture clearer and
                    // adds a third tab; the other paths keep two tabs, hide the red dot and give
                    // the second tab the third-button label.
                    if (generalSwitchService != null && generalSwitchService.isOpen_Tab_HD_repair() && AppUtils.isNeedHDRepairTabApp()) {
                        mThirdBtnLayout.setVisibility(View.VISIBLE);
                        secondLabel.setText(AppUtils.getString(R.string.frame_home_pic_clearer_name));
                        secondIcon.setBackgroundResource(R.drawable.frame_home_pic_seloector);
                        thirdLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                        HomeTabState.setShowSelfAdTab(false);
                        HomeTabState.setShowHDRepairTab(true);
                        HomeTabState.setTabCount(3);
                    } else {
                        HomeTabState.setShowHDRepairTab(false);
                        iv_secondbtn_imageView.setVisibility(View.GONE);
                        secondLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                        HomeTabState.setShowSelfAdTab(false);
                        HomeTabState.setTabCount(2);
                    }
                } else {
                    iv_secondbtn_imageView.setVisibility(View.GONE);
                    secondLabel.setText(getString(R.string.frame_home_thirdbtn_name));
                    HomeTabState.setShowSelfAdTab(false);
                    HomeTabState.setShowHDRepairTab(false);
                    HomeTabState.setTabCount(2);
                }
            }
        }
        // Keeps every tab's page alive offscreen; for example, four tabs gives a limit of 4.
        // HomeTabState is fully set before the adapter is created on the next line.
        viewPager.setOffscreenPageLimit(HomeTabState.getTabCount());
        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter(){
            @Override
            public void onPageSelected(int position) {
                // Logs the HD repair show event whenever the selected page is a
                // PhotoClearerFragment.
                if (pagerAdapter.getItem(position)!=null &&  pagerAdapter.getItem(position) instanceof PhotoClearerFragment){
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "HDRepair_Home_show");
                }
                // Swipes go through selectTab just as clicks do, so icon, label and red-dot state
                // stay in step with the page.
                selectTab(position);

                //切换 tab 时是否展示插屏广告
                if (generalSwitchService != null && generalSwitchService.isOpen_ChangeTab_Switch()){
                    insertAdHelper.showInsertAd(FrameHomeActivity.this, AdPlace.HOME_TAB_AD,"home_tab_place");
                }
            }
        });
    }

    //切换到指定 tab 并更新选中状态
    private void selectTab(int position) {
        viewPager.setCurrentItem(position, false);
        firstIcon.setSelected(position == 0);
        firstLabel.setSelected(position == 0);
        secondIcon.setSelected(position == 1);
        secondLabel.setSelected(position == 1);
        thirdIcon.setSelected(position == 2);
        thirdLabel.setSelected(position == 2);
        fourthIcon.setSelected(position == 3);
        fourthLabel.setSelected(position == 3);
        if (position == 1) {
            iv_secondbtn_imageView.setVisibility(View.GONE);
            PrefsUtil.getInstance().putBoolean("tody_isAlreadyShow_red", true);
            PrefsUtil.getInstance().putLong("tody_isAlreadyShow_red_time", System.currentTimeMillis());
        }

    }


    @Override
    public void onGeneralSwitchChanged(GeneralSwitchBean generalSwitchBean) {
        // The new switch bean is cached under switchKeyInfo before VIP data is requested.
        PrefsUtil.getInstance().putObject("switchKeyInfo", generalSwitchBean);
        PayCommentBean productType = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(productType);
        //数据请求
        if (AppUtils.isRepairVipSelect()){
            productType.setProductType("2");
            mPresenter.repairVipMessage(productType);
        }else {
            mPresenter.recoverVipMessage(productType);
        }
    }

    /**
     * 延迟发起激活
     */
    private void postTimerTaskActicate() {
        timerReportActive = new Timer();
        timerReportActive.schedule(new TimerTask() {
            @Override
            public void run() {
                LogBuilder.tag("hbq123").info("=KEY_REPORTACTIVATIONr==" + PrefsUtil.getInstance().getBoolean("key_reportActivation", false));
                //当前请求次数
                int reportActivationNum = PrefsUtil.getInstance().getInt("key_reportActivation_num", 0);
                if (reportActivationNum < 2) {
                    if (!PrefsUtil.getInstance().getBoolean("key_reportActivation", false)) {
                        LogBuilder.tag("hbq123").info("false");
                        PrefsUtil.getInstance().putInt("key_reportActivation_num", ++reportActivationNum);
                        PayCommentBean commentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(commentBean);
                        // Skips the report when the presenter is null at the moment the timer
                        // fires.
                        if (mPresenter != null) {
                            mPresenter.reportActivation(commentBean);
                        }
                    } else {
                        LogBuilder.tag("hbq123").info("true");
                        timerReportActive.cancel();
                    }
                } else {
                    LogBuilder.tag("hbq123").info("KEY_REPORTACTIVATION_NUM >= 2");
                    timerReportActive.cancel();
                }
            }
        }, 5000, 10000);
    }

    /**
     * 延迟请求会员信息
     */
    private void postTimerTaskVip() {
        timerGotoVip = new Timer();
        timerGotoVip.schedule(new TimerTask() {
            @Override
            public void run() {
                VipInfoList.VipInfoListBean vipInfoListBean = null;
                if (AppUtils.isRepairVipSelect()){
                    vipInfoListBean = PrefsUtil.getInstance().getObject("key_pic_repair_vip_msg", VipInfoList.VipInfoListBean.class);
                }else {
                    vipInfoListBean = PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
                }
                String attrChannel=null;
                if (vipInfoListBean!=null && vipInfoListBean.getAttrChannel()!=null){
                    attrChannel=vipInfoListBean.getAttrChannel();
                }
                if (TextUtils.isEmpty(attrChannel)) {
                    PayCommentBean vipMessage = new PayCommentBean();
                    HttpCommonDataUtil.getHttpCommentBean(vipMessage);
                    // Uses the same product type choice as onGeneralSwitchChanged.
                    if (AppUtils.isRepairVipSelect()){
                        vipMessage.setProductType("2");
                        mPresenter.repairVipMessage(vipMessage);
                    }else {
                        mPresenter.recoverVipMessage(vipMessage);
                    }

                }
                PrefsUtil.getInstance().putBoolean("key_isfirst_goto", true);
            }
        }, 5000);
    }

    /**
     * Stores the phone id when present, and saves the attr channel only when none is saved yet, so
     * the first non-null value sticks. Even with null data, the method then either shows the VIP
     * popups, when the switch service exists and isOpenVip is true, or just logs home_show.
     */
    @Override
    public void updateVipData(VipInfoList.VipInfoListBean data) {
        if (data != null) {
            if (data.getId() != null) {
                PrefsUtil.getInstance().putString("key_phoneId", data.getId());
            }
            if (AppUtils.getAttrChannel() == null){
                if (data.getAttrChannel() != null) {
                    AppUtils.saveAttrChannel(data.getAttrChannel());
                }
            }
        }
        //显示VipDialog
        if (generalSwitchService != null && generalSwitchService.isOpenVip()){
            showVipPopups();
        }else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
        }

    }

    /**
     * Picks at most one prompt from the home VIP popup mode and the VIP info for the active mode.
     * With an expiry time, a VIP expiring within 7 days gets the VIP page; without one, mode "pay"
     * opens the pay page and "coupon" opens a coupon popup. Each prompt also needs
     * DateUtil.isTodayDay of the stored vipUpdateTime and a network. Afterwards VIP_TYPE is copied
     * and a show event is logged.
     */
    public void showVipPopups() {
        String vip = generalSwitchService.isOpen_Home_VipPop();
        if (AppUtils.isRepairVipSelect()) {
            if (repairVipInfoService != null) {
                vipInfo = repairVipInfoService.getVipInfo();
            }
        } else {
            // If the chosen service is absent, vipInfo keeps the value from an earlier call.
            if (vipInfoService != null) {
                vipInfo = vipInfoService.getVipInfo();
            }
        }
        if (vipInfo != null) {
            if (vipInfo != null) {
                if (vipInfo.getExpireTime() != null) {
                    String expireDate = vipInfo.getExpireTime();
                    long date = DateUtil.getStringToDate(expireDate, "yyyy-MM-dd HH:mm:ss");
                    // day comes from DateUtil.getDayNum on the parsed expiry in ms. For example, 3
                    // opens the page with FUNCTION_JJGQWL and vipUpdateTimeNum "3", while 0 or
                    // less uses FUNCTION_GQWL.
                    int day = DateUtil.getDayNum(date);
                    if (day <= 7) {
                        long lastTime = PrefsUtil.getInstance().getLong("vipUpdateTime", 0);
                        boolean TodayDay = DateUtil.isTodayDay(lastTime);
                        if (TodayDay && NetWorkUtils.hasNetWork()) {
                            String vipStatus = "";
                            if (day <= 0) {
                                vipStatus = "FUNCTION_GQWL";
                            } else {
                                vipStatus = "FUNCTION_JJGQWL";
                            }
                            if (AppUtils.isRepairVipSelect()) {
                                // Repair mode routes to the repair VIP page; both pages get the
                                // same extras, with day passed as a string.
                                ARouter.getInstance().build("/vip/EasypayVipForRepairActivity")
                                    .withString("vipUpdateTimeNum", day + "")
                                    .withString("uMengStr", "My")
                                    .withString("pageFunction", vipStatus)
                                    .withString("toType", "vip_pop_comefrome_vip_message")
                                    .withBoolean("showVideoAds", false)
                                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                    .withString("pageStyle", "default")
                                    .navigation(FrameHomeActivity.this);
                            } else {
                                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                                    .withString("vipUpdateTimeNum", day + "")
                                    .withString("uMengStr", "My")
                                    .withString("pageFunction", vipStatus)
                                    .withString("toType", "vip_pop_comefrome_vip_message")
                                    .withBoolean("showVideoAds", false)
                                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                    .withString("pageStyle", "default")
                                    .navigation(FrameHomeActivity.this);
                            }
                            // Storing the time after navigating means the next isTodayDay check
                            // sees this popup; the coupon branch below stores no time.
                            long updateTime = System.currentTimeMillis();
                            PrefsUtil.getInstance().putLong("vipUpdateTime", updateTime);
                        }
                    }
                } else if (vip.equals("pay")) {
                    long lastTime = PrefsUtil.getInstance().getLong("vipUpdateTime", 0);
                    boolean TodayDay = DateUtil.isTodayDay(lastTime);
                    if (TodayDay && NetWorkUtils.hasNetWork()) {
                        if (AppUtils.isRepairVipSelect()) {
                            ARouter.getInstance().build("/vip/EasypayVipForRepairActivity")
                                    .withString("uMengStr", "My")
                                    .withString("pageFunction", "HOME_ENTER_POPUP")
                                    .withString("toType", "vip_pop_comefrome_home_pay")
                                    .withBoolean("showVideoAds", false)
                                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                    .withString("pageStyle", "default")
                                    .navigation(FrameHomeActivity.this);
                        } else {
                            ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                                    .withString("uMengStr", "My")
                                    .withString("pageFunction", "HOME_ENTER_POPUP")
                                    .withString("toType", "vip_pop_comefrome_home_pay")
                                    .withBoolean("showVideoAds", false)
                                    .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                    .withString("pageStyle", "default")
                                    .navigation(FrameHomeActivity.this);
                        }
                        long updateTime = System.currentTimeMillis();
                        PrefsUtil.getInstance().putLong("vipUpdateTime", updateTime);
                    }
                } else if (vip.equals("coupon")) {
                    long laterTime = PrefsUtil.getInstance().getLong("vipUpdateTime", 0);
                    boolean TodayDay = DateUtil.isTodayDay(laterTime);
                    Long vipFailureTime = PrefsUtil.getInstance().getLong("vipFailureTime", 0);
                    String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);
                    // With both a failure time and a coupon price stored, the popup also waits
                    // until that time has passed. A failure time 1000 ms before now gives a
                    // distance of -1000, which passes; without them, only the day and network
                    // checks apply.
                    if (vipFailureTime != 0 && couponPrice != null) {
                        Long timeDistance = Long.valueOf(vipFailureTime - System.currentTimeMillis());
                        if (TodayDay && timeDistance <= 0 && NetWorkUtils.hasNetWork()) {
                            VipPopupController.getInstance().showCouponPopup(false, "FUNCTION_HOME_COUPON_POPUP", "FUNCTIONINFOTYPE_PREFERETIA", "vip_pop_comefrome_home_pay", "close_vip_dialog_from_home_enter_pay_code");
                        }
                    } else {
                        if (TodayDay && NetWorkUtils.hasNetWork()){
                            VipPopupController.getInstance().showCouponPopup(false, "FUNCTION_HOME_COUPON_POPUP", "FUNCTIONINFOTYPE_PREFERETIA", "vip_pop_comefrome_home_pay", "close_vip_dialog_from_home_enter_pay_code");
                        }
                    }
                }

                // "1" logs the VIP show event, "2" shows the expired toast and logs home_show, any
                // other non-null value logs home_show, and null logs nothing.
                VIP_TYPE = vipInfo.getVipType();
                if (VIP_TYPE != null) {
                    if ("1".equals(VIP_TYPE)) {
                        //会员
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_show");
                    } else if ("2".equals(VIP_TYPE)) {
                        //会员过期
                        ToastUtils.showShort("会员已过期，无法享受会员权益");
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                    } else {
                        //非会员
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                    }
                }
            }
        } else {
            // No VIP info came from either service, so only the plain home show event is logged.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
        }
    }


    @Override
    public void showLoading() {
        FrameHomeView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        FrameHomeView.super.hideLoading();
    }


    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Leaving takes two back presses within 2000 ms: a press 1000 ms after the last toast exits,
     * while a gap of 2500 ms shows the toast again and resets exitTime.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - exitTime) > 2000) {

            ArmsUtils.makeText(getApplicationContext(), "再按一次退出" + ArmsUtils.getString(getApplicationContext(), R.string.public_app_name));
            exitTime = currentTime;
        } else {
            super.onBackPressed();
        }


    }


    @Override
    public void onResume() {
        // Applied on every resume, so coming back to this screen restores the status bar colour
        // and dark icons.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_B6B8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }


    /**
     * Each tab click logs an analytics event and then calls selectTab, the same path swipes take.
     * On the second tab, self-ad with a package and no HD repair logs the diversion event with the
     * package as type, HD repair logs the HD click, and neither switch logs the my-tab click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_firstbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_tab_click");
            selectTab(0);
        } else if (v.getId() == R.id.rl_secondbtn) {
            // Marks the red dot as seen for today; selectTab then repeats the same two writes.
            PrefsUtil.getInstance().putBoolean("tody_isAlreadyShow_red", true);
            PrefsUtil.getInstance().putLong("tody_isAlreadyShow_red_time", System.currentTimeMillis());
            if (generalSwitchService.isOpen_Tab_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg()) && !generalSwitchService.isOpen_Tab_HD_repair()) {
                Map<String, String> map = new HashMap<>();
                map.put("type", generalSwitchService.isShow_Tab_SelfAd_Pkg());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "frame_home_diversion_click", map);
            } else if (generalSwitchService.isOpen_Tab_HD_repair()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_HD_click");
            } else if (!generalSwitchService.isOpen_Tab_Item_SelfAd() && !generalSwitchService.isOpen_Tab_HD_repair()) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            }
            iv_secondbtn_imageView.setVisibility(View.GONE);
            selectTab(1);
        } else if (v.getId() == R.id.rl_thirdbtn) {
            // Self-ad with HD repair puts the self-ad on the third tab, so that combination logs
            // the diversion event here.
            if (generalSwitchService.isOpen_Tab_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg()) && generalSwitchService.isOpen_Tab_HD_repair()) {
                Map<String, String> map = new HashMap<>();
                map.put("type", generalSwitchService.isShow_Tab_SelfAd_Pkg());
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "frame_home_diversion_click", map);
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            }
            selectTab(2);
        } else if (v.getId() == R.id.rl_fourbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            selectTab(3);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogBuilder.tag("hbq5").info("FrameHomeActivity-onStart");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogBuilder.tag("hbq5").info("FrameHomeActivity-onCreate");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogBuilder.tag("hbq5").info("FrameHomeActivity-onStop");
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus, clears the static HomeTabState and cancels both timers
        // so their tasks do not run after the activity is gone.
        EventBusManager.getInstance().unregister(this);
        HomeTabState.release();
        if (timerReportActive!=null){
            timerReportActive.cancel();
        }
        if (timerGotoVip!=null){
            timerGotoVip.cancel();
        }
        super.onDestroy();
        LogBuilder.tag("hbq5").info("FrameHomeActivity-onDestroy");
    }

    /**
     * Delivered on the main thread for the interstitial_to_home_message tag. The back-to-home
     * interstitial needs the function-back switch, the home insert-ad switch and
     * vipInfoService.isAdVip(). It is posted 200 ms later, and overridePendingTransition(0, 0)
     * drops the transition animation.
     */
    @Subscriber(tag = "interstitial_to_home_message", mode = ThreadMode.MAIN)
    public void onToBackHomeEvent(InterstitialToHomeEvent event) {
        if (generalSwitchService != null && generalSwitchService.isOpen_FunctionBack_Switch()){
            if (generalSwitchService != null && generalSwitchService.isOpen_Home_Insert_Ad()){
                if (vipInfoService != null && vipInfoService.isAdVip()){
                    //从功能页返回首页时展示插屏广告
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            insertAdHelper.showInsertAd(FrameHomeActivity.this, AdPlace.BACK_HOME_AD,"other_place_backhome");
                            overridePendingTransition(0, 0);
                        }
                    },200);
                }
            }
        }


    }


    //------------------------------首页信息流上报数据请求-2----------------------------------------//
    /**
     * 首页信息流上报数据请求
     *
     * @param behaviorType 行为类型
     * @param pageFunction 当前功能
     * @param pageScene    页面场景
     */
    private void reportPageBehavior(String behaviorType, String pageFunction, String pageScene) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setUserVip(VIP_TYPE + "");
        functionReportInfo.setBehavior(behaviorType);
        functionReportInfo.setPageCode("FrameHomeActivity");
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

}
