/*
 * Drives the app's profile screen. initView binds the layout and registers this fragment as the
 * click listener for most rows, and initData injects the routed services. Each onResume asks the
 * presenter for fresh membership data, redraws the membership section at once from the cached
 * service state through updateVipState and updateVipViews, and themes the status bar. When
 * updateVipData is called with a result, the screen is redrawn again and a list of promoted apps
 * may be loaded. AppUtils.isRepairVipSelect picks between two membership modes, and the mode
 * decides which service, presenter call, texts and payment route are used.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.adlibrary.bean.SelfAdBean;
import com.seldeno.adlibrary.callback.SelfAdCallback;
import com.seldeno.adlibrary.utils.SelfAdHelper;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonres.helper.ButtonEffectHelper;
import com.garmedex.armscomponent.commonsdk.core.InterstitialToHomeEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.bean.VipInfo;
import com.garmedex.armscomponent.commonservice.vip.service.RepairVipInfoService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.di.component.DaggerMyFragmentComponent;
import com.garmedex.frame.app.mvp.contract.MyFragmentViewContract;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity;
import com.garmedex.frame.app.mvp.ui.adapter.MyFragmentAdapter;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.garmedex.frame.app.widget.DividerItemDecoration;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import logging.core.LogBuilder;

/**
 * 我的
 */

@Route(path = "/frame/MyFragment")
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements View.OnClickListener, MyFragmentViewContract {

    private TextView toolbarTitle;//顶部名称
    private RelativeLayout toolbarBack;//顶部返回
    private View toolbarView;
    /**
     * Hidden until initSelfAd receives ads. It then gets a layout manager, a divider and a new
     * adapter.
     */
    private RecyclerView settingRecyclerView;

    private View myVipView;//我的权益分割线
    private View autoVipView;//自动续费分割线

    /**
     * Only updateVipState sets these images, and only in repair mode. In the other mode they keep
     * whatever the layout gives them.
     */
    private ImageView vipIconZero, vipIconOne, vipIconTwo, vipIconThree;//vip图片
    /**
     * Shown in place of vipFrameLayout while the user counts as a member. Tapping it only shows a
     * toast.
     */
    private LinearLayout isVipLinearLayout;//会员文字，点击提示前往首页


    //会员问题
    private RelativeLayout vipProblemLayout, myVipLayout, autoVipLayout;
    private View autoVipLineView;//自动续费分割线
    private RelativeLayout complaintLayout;//投诉建议
    private RelativeLayout settingLayout;//设置
    private RelativeLayout aboutLayout;//关于


    /**
     * Purchase panel. updateVipViews shows either this or isVipLinearLayout, never both, whenever
     * vipInfo is present.
     */
    private FrameLayout vipFrameLayout;//立即开通

    //会员权益文字
    private TextView vipTextZero, vipTextOne, vipTextTwo, vipTextThree;
    /**
     * loginButton forces a membership refresh on the server side. payButton's label switches
     * between renew and activate.
     */
    private Button payButton, loginButton;// 登录按钮


    // 在线客服
    private RelativeLayout onlineServiceLayout;
    private View onlineServiceView;

    private ImageView userImage;
    private TextView userName, userInfo;


    // 会员状态
    private LinearLayout loginLayout, loginTitleLayout;
    // 未开通会员
    private boolean vipUser = false;
    /**
     * Filled by ARouter in initData. Every use checks for null and treats a missing service as
     * "not a member".
     */
    @Autowired(name = "/vip/service/RepairVipInfoService")
    RepairVipInfoService repairVipInfoService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    /**
     * Feature switches read by updateVipState and initSelfAd. When it is null, every switch counts
     * as off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")//开关总控制
    GeneralSwitchService generalSwitchService;//开关总控制
    /**
     * Recomputed on each updateVipState call. When this or vipUser is true, updateVipViews shows
     * the membership rows.
     */
    private boolean openVip;//是否开启会员功能
    private boolean safeBoxVip;//安全箱是否属于会员


    /**
     * Created in initView, started in onResume on payButton and stopped in onPause.
     */
    private ButtonEffectHelper buttonEffectHelper;

    //今日优惠
    private LinearLayout freePopupMainLayout,topFreeLayout;
    /**
     * Registered as a click target in initFreePopup, but onClick has no branch for its id.
     */
    private RelativeLayout freePopupMain;

    private TextView freePopupTitle, freePopupInfo;
    private ImageView freePopupClose;



    /**
     * Replaced by a new instance each time self ads load. It holds the list passed to onLoaded.
     */
    MyFragmentAdapter adapter;
    /**
     * Last snapshot taken from whichever membership service is active. It keeps its old value when
     * that service is null.
     */
    private VipInfo vipInfo;


    /**
     * Binds the limited-offer banner, wires its close and open taps to onClick, and fills its
     * texts from preferences.
     */
    private void initFreePopup(View view) {
        freePopupClose = view.findViewById(R.id.public_freepopup_top_close);
        freePopupTitle = view.findViewById(R.id.public_freepopup_title_tv);
        freePopupInfo = view.findViewById(R.id.public_freepopup_info_tv);

        freePopupMainLayout = view.findViewById(R.id.public_freepopup_main_linearLayout);
        freePopupMainLayout.setOnClickListener(this);
        freePopupClose.setOnClickListener(this);

        freePopupMain = view.findViewById(R.id.public_freepopup_main);
        freePopupMain.setOnClickListener(this);
        topFreeLayout=view.findViewById(R.id.myframe_new_main_top_free_linearLayout);
        // The null default means "nothing stored". In that case the layout's own text is kept
        // rather than being cleared.
        String freePopupTitleStr = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String freePopupInfoStr = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);


        if (freePopupTitleStr != null) {
            freePopupTitle.setText(freePopupTitleStr);
        }
        if (freePopupInfoStr != null) {
            freePopupInfo.setText(freePopupInfoStr);
        }
    }

    /**
     * Reads the feature switches and membership state, sets the four benefit texts (and icons in
     * repair mode) for the current mode, then refreshes visibility through updateVipViews. It
     * touches the views bound in initView, so it must run only after the layout is inflated.
     */
    private void updateVipState() {
        // Both flags become false when the switch service was not injected, which hides the
        // membership section unless the user is a member.
        openVip = generalSwitchService != null && generalSwitchService.isOpenVip();//是否开启会员功能
        safeBoxVip = generalSwitchService != null && generalSwitchService.isOpen_SafeBox_Vip();//安全箱是否属于会员
        int currentPackageType = AppUtils.getCurrentPackageType();

        // Repair mode reads the repair service, and any other mode reads the general one. vipUser
        // and vipInfo always come from the same service.
        if(AppUtils.isRepairVipSelect()){
            vipUser = repairVipInfoService != null && repairVipInfoService.isVip();
            if(repairVipInfoService != null){
                vipInfo = repairVipInfoService.getVipInfo();
            }

        }
        else{
            vipUser = vipInfoService != null && vipInfoService.isVip();
            if(vipInfoService != null){
                vipInfo = vipInfoService.getVipInfo();
            }
        }


        // Same mode check as above. Repair mode replaces icons and texts; the other mode sets only
        // texts.
        if (AppUtils.isRepairVipSelect()) {
            vipIconZero.setImageResource(R.drawable.public_my_hd_repair_icon);
            vipIconOne.setImageResource(R.drawable.public_my_old_repair_icon);
            vipIconTwo.setImageResource(R.drawable.public_my_uneffect_repair_icon);
            vipIconThree.setImageResource(R.drawable.public_my_small_repair_icon);
            vipTextZero.setText(AppUtils.getString(R.string.vip_str_repair_one));
            vipTextOne.setText(AppUtils.getString(R.string.vip_str_repair_two));
            vipTextTwo.setText(AppUtils.getString(R.string.vip_str_repair_three));
            vipTextThree.setText(AppUtils.getString(R.string.vip_str_repair_four));
        } else  {

            // The first benefit text is a literal when the photo-recovery switch is on, and a
            // string resource otherwise.
            if (generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch()) {
                vipTextZero.setText("保存重要照片");
            } else {
                vipTextZero.setText(AppUtils.getString(R.string.frame_str_title_one));
            }

            // For the clean and phone-master package types the second text ignores safeBoxVip.
            // Other package types pick between two resources by that flag.
            if (currentPackageType == AppUtils.PACKAGE_FOR_CLEAN || currentPackageType == AppUtils.PACKAGE_FOR_PHONEMASTER) {
                vipTextOne.setText(AppUtils.getString(R.string.frame_str_title_two));
            } else {
                if (safeBoxVip) {
                    vipTextOne.setText(AppUtils.getString(R.string.vip_str_title_one));
                } else {
                    vipTextOne.setText(AppUtils.getString(R.string.vip_str_title_two));
                }
            }

            vipTextTwo.setText(AppUtils.getString(R.string.frame_str_title_three));
            vipTextThree.setText(AppUtils.getString(R.string.frame_str_title_four));
        }


        // Must run after the fields above are refreshed, because updateVipViews decides visibility
        // from openVip, vipUser and vipInfo.
        updateVipViews();
    }


    /**
     * 重新获取会员信息
     */

    private void requestPayComment(boolean isForce) {

        // Fills the common request fields first, then adds the force flag and product type. The
        // presenter gets the bean; this method does not wait for a result.
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        if (isForce) {
            // Only the login button passes true. onResume passes false, so routine refreshes leave
            // the flag unset.
            payCommentBean.setForceFlush(1);
        }
        if(AppUtils.isRepairVipSelect()){
            // Product type "2" is set only in repair mode, which goes to repairVip. The other mode
            // calls recoverVip with no product type.
            payCommentBean.setProductType("2");
            mPresenter.repairVip(payCommentBean);
        }
        else{
            mPresenter.recoverVip(payCommentBean);
        }

    }


    /**
     * Loads ads only when openVip is on, the self-ad switch is on and the package string is
     * non-empty. Otherwise the list keeps its current state. openVip must already be computed, so
     * updateVipData calls this after updateVipState.
     */
    private void initSelfAd() {
        if (openVip) {
            if (generalSwitchService != null && generalSwitchService.isOpen_Func_Item_SelfAd()) {
                if (!TextUtils.isEmpty(generalSwitchService.isShow_FuncItem_SelfAd_Pkg())) {
                    SelfAdHelper adHelper = new SelfAdHelper();
                    // The switch's package string is parsed into a package list, and the ads
                    // arrive later through onLoaded.
                    adHelper.loadSelfAds(adHelper.parsePackages(generalSwitchService.isShow_FuncItem_SelfAd_Pkg()), new SelfAdCallback() {
                        @Override
                        public void onLoaded(final List<SelfAdBean> list) {
                            settingRecyclerView.setVisibility(View.VISIBLE);
                            //给RecyclerView设置布局管理器
                            settingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            //给RecyclerView添加分类器
                            DividerItemDecoration dividerItemDecoration =
                                    new DividerItemDecoration(getActivity(), R.drawable.frame_divider);
                            // updateVipData can run many times. Without this check each load would
                            // stack another divider on the list.
                            if (settingRecyclerView.getItemDecorationCount() == 0) {
                                settingRecyclerView.addItemDecoration(dividerItemDecoration);
                            }

                            //给RecyclerView添加适配器
                            adapter = new MyFragmentAdapter(list, new MyFragmentAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Items without a package name do nothing on tap. Otherwise
                                    // the tap is counted as an analytics event with the package as
                                    // "type", and the app market opens for that package.
                                    if (!TextUtils.isEmpty(list.get(position).getPackageName())) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("type", list.get(position).getPackageName());
                                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "my_click_diversio", map);
                                        AppJumpUtils.getInstance().goToApplicationMarket(getActivity(), list.get(position).getPackageName());
                                    }
                                }
                            });


                            settingRecyclerView.setAdapter(adapter);
                        }

                    });

                }
            }
        }
    }

    /**
     * Shows the membership rows when the feature switch is on or the user is already a member, so
     * members still see them with the switch off. The user header text changes only when vipInfo
     * is non-null.
     */
    private void updateVipViews() {
        if (openVip || vipUser)//显示会员
        {
            vipProblemLayout.setVisibility(View.VISIBLE);
            myVipLayout.setVisibility(View.VISIBLE);
            autoVipLayout.setVisibility(View.VISIBLE);
            autoVipLineView.setVisibility(View.VISIBLE);

            loginLayout.setVisibility(View.VISIBLE);
            myVipView.setVisibility(View.VISIBLE);
            autoVipView.setVisibility(View.VISIBLE);
            // With no snapshot the rows become visible, but name, image, button label and info
            // text keep their earlier values.
            if(vipInfo!=null){
                userName.setText(vipInfo.getNickName());
                if (vipInfo.isVip()) {//是否是会员
                    userImage.setImageResource(R.drawable.frame_vip_user_icon);
                    // Puts back the copy icon on the right, sized from the resource, in case the
                    // non-member branch removed it earlier.
                    userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.public_myframe_copy_name, 0);
                    payButton.setText(AppUtils.getString(R.string.frame_my_renew));

                    //强制使用服务器返回的time
                    String endTime0 = vipInfo.getEndTime();

                    // Only a non-empty end time is reformatted through DateUtil. An empty value is
                    // appended to the info text unchanged.
                    if(!TextUtils.isEmpty(endTime0)){
                        endTime0 = DateUtil.geDataToYMD(vipInfo.getEndTime());
                    }

                    if(AppUtils.isRepairVipSelect()){
                        // Repair members with uses left see the member note. Members with no uses
                        // left see the purchase panel again. For example, a count of 3 shows the
                        // note and ends the text with "剩余 3次"; a count of 0 shows the purchase
                        // panel.
                        if(vipInfo.getRemainCount()>0){
                            isVipLinearLayout.setVisibility(View.VISIBLE);
                            vipFrameLayout.setVisibility(View.GONE);
                        }
                        else{
                            isVipLinearLayout.setVisibility(View.GONE);
                            vipFrameLayout.setVisibility(View.VISIBLE);
                        }
                        userInfo.setText(AppUtils.getString(R.string.frame_my_member_to) + endTime0 + ",剩余 "+ vipInfo.getRemainCount()+"次");
                    }
                    else{
                        isVipLinearLayout.setVisibility(View.VISIBLE);
                        vipFrameLayout.setVisibility(View.GONE);
                        userInfo.setText(AppUtils.getString(R.string.frame_my_member_to) + endTime0);
                    }
                    onlineServiceLayout.setVisibility(View.VISIBLE);
                    onlineServiceView.setVisibility(View.VISIBLE);
                }
                else {//非会员或过期会员
                    onlineServiceLayout.setVisibility(View.VISIBLE);
                    onlineServiceView.setVisibility(View.VISIBLE);
                    // Removes the copy icon that initView attaches to the name. The member branch
                    // above puts it back.
                    userName.setCompoundDrawables(null, null, null, null);
                    userImage.setImageResource(R.drawable.frame_no_vip_user_icon);
                    // Expired users and users who never paid both get the purchase panel. Only the
                    // button label and info text tell the two apart: renew versus activate now.
                    if (vipInfo.isExpired()) {
                        payButton.setText(AppUtils.getString(R.string.frame_my_renew));
                        userInfo.setText(getResources().getString(R.string.frame_my_vip_over_userInfo));
                    } else {
                        payButton.setText(AppUtils.getString(R.string.frame_my_activate_now));
                        userInfo.setText(getResources().getString(R.string.frame_my_userInfo));
                    }

                    vipFrameLayout.setVisibility(View.VISIBLE);
                    isVipLinearLayout.setVisibility(View.GONE);
                }
            }

        } else {
            // Non-member view with the feature off. Only this branch sets the toolbar title, and
            // every membership row and the online-service entry are hidden.
            myVipView.setVisibility(View.GONE);
            autoVipView.setVisibility(View.GONE);
            toolbarTitle.setText(AppUtils.getString(R.string.frame_my_title));
            vipProblemLayout.setVisibility(View.GONE);
            myVipLayout.setVisibility(View.GONE);
            autoVipLayout.setVisibility(View.GONE);
            autoVipLineView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            onlineServiceLayout.setVisibility(View.GONE);
            onlineServiceView.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id. Every branch except the member note and the two offer-banner branches
     * first returns early on a fast repeated tap through AppUtils.isFastClick.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frame_my_vip) {//我的特权
            if (AppUtils.isFastClick()) {
                return;
            }
            LogBuilder.tag("hbq").info("click vip");
            // The three agreement pages share one pattern: a URL string resource plus a title,
            // passed to SimpleWebActivity under the keys "webView" and "title".
            String url = CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_url);
            Intent webIntent = new Intent(getContext(), SimpleWebActivity.class);
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webIntent.putExtra("webView", url);
            webIntent.putExtra("title", getResources().getString(R.string.frame_my_vip));
            startActivity(webIntent);

        } else if (id == R.id.frame_automatic_vip) {//自动续费
            if (AppUtils.isFastClick()) {
                return;
            }
            String url = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
            Intent webIntent = new Intent(getContext(), SimpleWebActivity.class);
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webIntent.putExtra("webView", url);
            webIntent.putExtra("title", getResources().getString(R.string.frame_automatic_vip));
            startActivity(webIntent);


        } else if (id == R.id.frame_my_about) {//关于
            if (AppUtils.isFastClick()) {
                return;
            }
            LogBuilder.tag("hbq").info("click about");
            startActivity(new Intent(getActivity(), FrameAboutActivity.class));
        } else if (id == R.id.frame_my_setting) {//设置
            if (AppUtils.isFastClick()) {
                return;
            }
            LogBuilder.tag("hbq").info("click setting");
            startActivity(new Intent(getActivity(), FrameSettingActivity.class));
        } else if (id == R.id.frame_my_complaint) {//投诉建议
            if (AppUtils.isFastClick()) {
                return;
            }

        } else if (id == R.id.fragment_my_vip_problem) {//会员问题
            if (AppUtils.isFastClick()) {
                return;
            }
            String url = CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_pro_url);
            Intent webIntent = new Intent(getContext(), SimpleWebActivity.class);
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webIntent.putExtra("webView", url);
            webIntent.putExtra("title", getResources().getString(R.string.frame_my_vip_pro));
            startActivity(webIntent);
        } else if (id == R.id.frame_pay_button) {



            if (AppUtils.isFastClick()) {
                return;
            }
            // Needs a network connection before opening a payment page. Without one, only a toast
            // is shown.
            if (NetWorkUtils.hasNetWork()) {
                // Repair mode opens the repair purchase route from the activity. The other mode
                // opens the general purchase route from the tapped view's context.
                if(AppUtils.isRepairVipSelect()){
                    ARouter.getInstance().build("/vip/EasypayVipForRepairActivity")
                            .withString("uMengStr","My")
                            .withString("pageFunction", "FUNCTION_GRZX")
                            .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                            .withString("pageStyle", "default")

                            .withString("toType", "vip_pop_comefrome_myframe")//弹窗唤起的端口
                            .withBoolean("showVideoAds",false)
                            .navigation(getActivity());

                }
                else{
                    ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr","My")
                            .withString("pageFunction", "FUNCTION_GRZX")
                            .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                            .withString("pageStyle", "default")

                            .withString("toType", "vip_pop_comefrome_myframe")//弹窗唤起的端口
                            .withBoolean("showVideoAds",false)


                            .navigation(v.getContext());
                }
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (id == R.id.frame_vip_frameLayout) {// vip
            if (AppUtils.isFastClick()) {
                return;
            }
            if (NetWorkUtils.hasNetWork()) {
                if(AppUtils.isRepairVipSelect()){
                    ARouter.getInstance().build("/vip/EasypayVipForRepairActivity")
                            .withString("uMengStr","My")
                            .withString("pageFunction", "FUNCTION_GRZX")
                            .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_HYTQ")
                            .withString("pageStyle", "default")

                            .withString("toType", "vip_pop_comefrome_myframe")//弹窗唤起的端口
                            .withBoolean("showVideoAds",false)
                            .navigation(getActivity());
                }
                else{
                    ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr","My")
                            .withString("pageFunction", "FUNCTION_GRZX")
                            .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_HYTQ")
                            .withString("pageStyle", "default")

                            .withString("toType", "vip_pop_comefrome_myframe")//弹窗唤起的端口
                            .withBoolean("showVideoAds",false)
                            .navigation(v.getContext());
                }
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (id == R.id.frame_my_onlineservice) {//在线客服
            if (AppUtils.isFastClick()) {
                return;
            }
            // Members go to the customer-service route with type 2 in repair mode and 1 otherwise.
            // Non-members are sent to the purchase page, with no network check in this branch.
            if (vipUser) {
                if(AppUtils.isRepairVipSelect()){
                    ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                            .withInt("type",2)
                            .navigation(getActivity());
                }
                else{
                    ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                            .withInt("type", 1)
                            .navigation(getActivity());
                }

            } else {
                if(AppUtils.isRepairVipSelect()){
                    ARouter.getInstance().build("/vip/EasypayVipForRepairActivity")
                            .withString("uMengStr","My")
                            .withString("pageFunction", "FUNCTION_GRZX")
                            .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                            .withString("pageStyle", "default")

                            .withString("toType", "vip_pop_comefrome_myframe")//弹窗唤起的端口
                            .withBoolean("showVideoAds",false)
                            .navigation(getActivity());
                }
                else{
                    ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr","My")
                            .withString("pageFunction", "FUNCTION_GRZX")
                            .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                            .withString("pageStyle", "default")

                            .withString("toType", "vip_pop_comefrome_myframe")//弹窗唤起的端口
                            .withBoolean("showVideoAds",false)


                            .navigation(v.getContext());
                }
            }
        } else if (id == R.id.frame_my_userName) {//复制用户名称
            if (AppUtils.isFastClick()) {
                return;
            }
            // Copies whatever the name view shows at the moment: the nickname after updateVipViews
            // has run, or the layout default before that.
            String userInfoStr = userName.getText().toString();
            if (!TextUtils.isEmpty(userInfoStr)) {
                copyUserName(userInfoStr);
            }

        } else if (id == R.id.frame_my_loin_right_button) {//登录
            if (AppUtils.isFastClick()) {
                return;
            }
            // Forces the server-side refresh. The result comes back later; this branch only starts
            // it and shows a toast.
            requestPayComment(true);
            ToastUtils.showShort("正在获取会员信息");

        } else if (id == R.id.frame_isvip_linearLayout) {
            ToastUtils.showShort("请前往首页使用功能");
        } else if (id == R.id.public_freepopup_top_close) {//关闭限时优惠
            // Hides the banner for now and stores 0 under the close-time key. The banner's open
            // branch below stores the same value.
            topFreeLayout.setVisibility(View.GONE);
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);


        } else if (id == R.id.public_freepopup_main_linearLayout) {//唤起限时优惠
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
            // Opens the offer page from the application context, with the coupon-specific
            // analytics and style extras.
            ARouter.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr","coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds",false)
                    .withString("pageScene","FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(CommonApplication.getAppContext());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with start in onResume, so the button effect runs only while the fragment is
        // resumed.
        buttonEffectHelper.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request goes out first, but updateVipState redraws from cached service data
        // immediately. The screen shows the last known state until the answer arrives.
        requestPayComment(false);
        updateVipState();
        // Pairs with stop in onPause. buttonEffectHelper is created in initView, so this relies on
        // the view having been built first.
        buttonEffectHelper.start(payButton);
        int currentPackageType = AppUtils.getCurrentPackageType();


        // Uses the flags just refreshed by updateVipState. In member mode the title bar is hidden
        // and the status bar takes the member color.
        if (openVip || vipUser)//显示会员
        {
            loginTitleLayout.setBackgroundColor(getResources().getColor(com.seldeno.adlibrary.R.color.public_color_myframe_top));
            ImmersionBar.with(getActivity())
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.public_color_myframe_vip_top)
                    .statusBarDarkFont(true, 0.2f)
                    .init();

            loginTitleLayout.setVisibility(View.GONE);
        } else {
            // Outside member mode, the MYMV package type uses the top color resource. Other
            // package types use a literal background and a matching status-bar color resource.
            if (currentPackageType == AppUtils.PACKAGE_FOR_MYMV) {
                loginTitleLayout.setBackgroundColor(getResources().getColor(com.seldeno.adlibrary.R.color.public_color_myframe_top));
                ImmersionBar.with(getActivity())
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.public_color_myframe_top)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            } else {
                loginTitleLayout.setBackgroundColor(Color.parseColor("#F8F8FF"));
                ImmersionBar.with(getActivity())
                        .fitsSystemWindows(true)
                        .statusBarColor(R.color.public_color_F8F8FF)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            }

            loginTitleLayout.setVisibility(View.VISIBLE);
        }

        // For the MYMV package type the window content is laid out under the status bar using the
        // stable fullscreen layout flags.
        if (currentPackageType == AppUtils.PACKAGE_FOR_MYMV) {
            View top = getActivity().getWindow().getDecorView();
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            top.setSystemUiVisibility(visibility);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    //领取优惠券吧
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onVipSuccessEvent(InterstitialToHomeEvent vipSuccessEvent) {
        // Shows the offer banner when an event with this tag arrives on the main thread. A delayed
        // task hides it again after 10*1000 ms, which is 10 seconds.
        topFreeLayout.setVisibility(View.VISIBLE);

        // A new Handler here binds to the main looper, because the subscriber runs on the main
        // thread. The runnable checks for null before hiding the banner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topFreeLayout != null)
                    topFreeLayout.setVisibility(View.GONE);
            }
        }, 10*1000);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the screen and binds every view the other methods use. updateVipState,
        // updateVipViews and onResume all depend on these fields being set.
        View view = inflater.inflate(R.layout.fragment_my, container, false);

        toolbarTitle = view.findViewById(R.id.public_toolbar_title);
        // Starts empty. Only the non-member branch of updateVipViews gives it a title later.
        toolbarTitle.setText("");

        toolbarBack = view.findViewById(R.id.public_toolbar_back);
        toolbarBack.setVisibility(View.GONE);
        toolbarView = view.findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);

        settingRecyclerView = view.findViewById(R.id.frame_setting_a_recyclerview);

        vipProblemLayout = view.findViewById(R.id.fragment_my_vip_problem);
        myVipLayout = view.findViewById(R.id.frame_my_vip);
        autoVipLayout = view.findViewById(R.id.frame_automatic_vip);
        autoVipLineView = view.findViewById(R.id.frame_automatic_vip_view);
        complaintLayout = view.findViewById(R.id.frame_my_complaint);
        settingLayout = view.findViewById(R.id.frame_my_setting);
        aboutLayout = view.findViewById(R.id.frame_my_about);
        loginTitleLayout = view.findViewById(R.id.frame_my_loin_title_linearLayout);
        isVipLinearLayout = view.findViewById(R.id.frame_isvip_linearLayout);
        isVipLinearLayout.setOnClickListener(this);

        vipProblemLayout.setOnClickListener(this);

        autoVipLayout.setOnClickListener(this);
        myVipLayout.setOnClickListener(this);

        complaintLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        payButton = view.findViewById(R.id.frame_pay_button);
        payButton.setOnClickListener(this);

        userImage = view.findViewById(R.id.frame_my_user_image);

        userName = view.findViewById(R.id.frame_my_userName);
        userName.setOnClickListener(this);
        userInfo = view.findViewById(R.id.frame_my_userInfo);
        loginLayout = view.findViewById(R.id.frame_my_loin_linearLayout);

        vipTextZero = view.findViewById(R.id.frame_my_vip_tx0);
        vipTextOne = view.findViewById(R.id.frame_my_vip_tx1);
        vipTextTwo = view.findViewById(R.id.frame_my_vip_tx2);
        vipTextThree = view.findViewById(R.id.frame_my_vip_tx3);

        vipIconZero = view.findViewById(R.id.frame_my_vip_iv0);
        vipIconOne = view.findViewById(R.id.frame_my_vip_iv1);
        vipIconTwo = view.findViewById(R.id.frame_my_vip_iv2);
        vipIconThree = view.findViewById(R.id.frame_my_vip_iv3);

        myVipView = view.findViewById(R.id.frame_view_my_vip);
        autoVipView = view.findViewById(R.id.frame_view_automatic_vip);

        vipFrameLayout = view.findViewById(R.id.frame_vip_frameLayout);
        vipFrameLayout.setOnClickListener(this);

        //在线客服
        onlineServiceLayout = view.findViewById(R.id.frame_my_onlineservice);
        onlineServiceLayout.setOnClickListener(this);
        onlineServiceView = view.findViewById(R.id.frame_my_onlineservice_View);

        // Created here, before onResume first calls start on it.
        buttonEffectHelper = new ButtonEffectHelper();

        loginButton = view.findViewById(R.id.frame_my_loin_right_button);
        loginButton.setOnClickListener(this);
        initFreePopup(view);

        Drawable copy_draw;
        // Above Lollipop the drawable comes from Resources.getDrawable. Otherwise it goes through
        // ContextCompat with the activity.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            copy_draw = getResources().getDrawable(R.drawable.public_myframe_copy_name);
        } else {
            copy_draw = ContextCompat.getDrawable(getActivity(), R.drawable.public_myframe_copy_name);
        }
        //这一步必须要做,否则不会显示.
        copy_draw.setBounds(0, 0, copy_draw.getMinimumWidth(), copy_draw.getMinimumHeight());
        userName.setCompoundDrawablePadding(10);
        // setCompoundDrawables uses the drawable's own bounds, which is why they are set just
        // above. The 10 is a padding in pixels between text and icon.
        userName.setCompoundDrawables(null, null, copy_draw, null);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Fills the @Autowired service fields. Before this they are null, and updateVipState
        // treats every switch and membership check as false.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component around the app component and this view, then injects the
        // presenter used by requestPayComment.
        DaggerMyFragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Defers to the view contract's default rather than to any view in this fragment.
        MyFragmentViewContract.super.showLoading();
    }

    @Override
    public void hideLoading() {
        MyFragmentViewContract.super.hideLoading();
    }


    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void updateVipData(VipInfoList.VipInfoListBean vipInfoListBean) {
        // A null bean skips the stored values below, but the screen is still redrawn and self ads
        // are still requested.
        if (vipInfoListBean != null) {
            LogBuilder.tag("mgpay").debug("MyFragment  updateVipData vipInfoListBean : " + vipInfoListBean.toString());
            if (vipInfoListBean.getId() != null) {
                // The stored id is overwritten only when the server returns one.
                PrefsUtil.getInstance().putString("key_phoneId", vipInfoListBean.getId());
            }


            //如果渠道id为空而且后台渠道不为空
            if (AppUtils.getAttrChannel() == null && vipInfoListBean.getAttrChannel() != null) {
                AppUtils.saveAttrChannel(vipInfoListBean.getAttrChannel());

            }

        }
        updateVipState();
        // Runs after updateVipState because it reads the openVip flag that method has just
        // recomputed.
        initSelfAd();
    }

    /**
     * 复制用户昵称
     *
     * @param name
     */
    private void copyUserName(String name) {
        // Puts the name on the system clipboard as plain text with a fixed label, then confirms
        // with a toast.
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", name);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showShort("已复制用户昵称");
    }


}
