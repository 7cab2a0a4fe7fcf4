/*
 * ARouter provider that answers VIP questions from a VipInfoListBean stored in preferences under
 * "key_pic_repair_vip_msg". Each query re-reads that object through getVipInfo, which copies it
 * into a new VipInfo or returns null. isVip checks the super-VIP flag and then status "1". On the
 * non-VIP path it also writes the ad appear type to preferences. isAdVip, isOverdueVip, isNonVip
 * and getVipResidueNum build on these reads, and startFreeService launches VipFreeService.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.module.vip.di.component.service.VipFreeService;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.ad.config.AdPlace;
import com.garmedex.armscomponent.commonservice.vip.bean.VipInfo;
import com.garmedex.armscomponent.commonservice.vip.service.RepairVipInfoService;
import logging.core.LogBuilder;

@Route(path = "/vip/service/RepairVipInfoService", name = "高清会员信息服务")
public class RepairVipInfoServiceImpl implements RepairVipInfoService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public boolean isVip() {

        // A super VIP returns here, before any preference write, so KEY_AD_APPEAR_TYPE keeps its
        // old value.
        if (isSuperVip()) return true;

        // Each getVipInfo call re-reads preferences, so this line can deserialize the stored bean
        // up to three times.
        if(getVipInfo() != null && getVipInfo().getVip() != null && getVipInfo().getVip().equals("1")){
            return true;
        }
        // Reached only for non-VIPs. It stores the bean's ad appear type, or 0 when nothing is
        // stored.
        if (getVipInfo() != null){
            PrefsUtil.getInstance().putInt(AdPlace.KEY_AD_APPEAR_TYPE, getVipInfo().getAdvertAppearType());
        }else{
            PrefsUtil.getInstance().putInt(AdPlace.KEY_AD_APPEAR_TYPE, 0);
        }
        return false;
    }

    /**
     * Returns true for non-VIPs. For VIPs it returns true only when advertIsAppear is 1. For
     * example, status "1" with advertIsAppear 0 gives false, and no stored info with no super flag
     * gives true. A super VIP with no stored info gives false.
     */
    public boolean isAdVip() {
        boolean isVip = isVip();
        boolean is = false;
        if(isVip){
            is = getVipInfo() != null && getVipInfo().getAdvertIsAppear() == 1;
            if(is){
                if (getVipInfo() != null){
                    PrefsUtil.getInstance().putInt(AdPlace.KEY_AD_APPEAR_TYPE, getVipInfo().getAdvertAppearType());
                }else{
                    PrefsUtil.getInstance().putInt(AdPlace.KEY_AD_APPEAR_TYPE, 0);
                }
                LogBuilder.tag("VipAd").debug("RepairVipInfoServiceImpl  isAdVip  !!!当前属于会员非签约状态!!! : ");
                return is;
            } else{
                LogBuilder.tag("VipAd").debug("RepairVipInfoServiceImpl  isAdVip  ##当前属于会员签约状态### : ");
                return is;
            }
        }else {
            LogBuilder.tag("VipAd").debug("VipInfoServiceImpl  isAdVip 当前非会员状态  : ");
            return true;

        }
    }

    public boolean isOverdueVip(){
        return getVipInfo() != null && getVipInfo().getVip() != null && getVipInfo().getVip().equals("2");
    }

    /**
     * Missing info or a null status gives false here as well, so false does not by itself mean the
     * user is a VIP.
     */
    public boolean isNonVip(){
        return getVipInfo() != null && getVipInfo().getVip() != null && getVipInfo().getVip().equals("0");
    }

    @Override
    public VipInfo getVipInfo() {
        com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList.VipInfoListBean vipInfoListBean = PrefsUtil.getInstance().getObject("key_pic_repair_vip_msg", com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList.VipInfoListBean.class);
        if (vipInfoListBean != null) {
            // Builds a new VipInfo from the stored bean on each call, copying eight fields.
            VipInfo vipInfo = new VipInfo();
            vipInfo.setId(vipInfoListBean.getId());
            vipInfo.setVip(vipInfoListBean.getVip());
            vipInfo.setAvatar(vipInfoListBean.getAvatar());
            vipInfo.setVipTime(vipInfoListBean.getVipTime());
            vipInfo.setNickName(vipInfoListBean.getNickName());
            vipInfo.setAdvertIsAppear(vipInfoListBean.getAdvertIsAppear());
            vipInfo.setAdvertAppearType(vipInfoListBean.getAdvertAppearType());
            vipInfo.setVipNum(vipInfoListBean.getVipNum());
            return vipInfo;
        }
        return null;
    }

    public int getVipResidueNum() {
        // Gives 0 when no VIP info is stored.
        return getVipInfo()!=null?getVipInfo().getVipNum():0;
    }

    public boolean isSuperVip() {
        // 判断是否是超级会员
         return PrefsUtil.getInstance().getBoolean(AdPlace.KEY_SUPER_VIP, false);
    }

    public void startFreeService(){
        // Starts VipFreeService with the application context; the service decides for itself when
        // to post.
        Intent intent = new Intent(CommonApplication.getAppContext(), VipFreeService.class);
        CommonApplication.getAppContext().startService(intent);
    }

}
