/*
 * ARouter provider for VipInfoService that applies the same status rules as
 * RepairVipInfoServiceImpl, but reads the bean stored under "vipKeyInfo". getVipInfo copies that
 * bean into a new VipInfo, or returns null, on every call. isVip and isAdVip derive status from it
 * and from the super-VIP flag, and isVip writes the ad appear type to preferences for non-VIPs.
 * startFreeService launches VipFreeService.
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
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import logging.core.LogBuilder;

@Route(path = "/vip/service/VipInfoService", name = "会员信息服务")
public class VipInfoServiceImpl implements VipInfoService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public boolean isVip() {
        // The super-VIP flag is read inline and returns before any preference write.
        if(PrefsUtil.getInstance().getBoolean(AdPlace.KEY_SUPER_VIP, false)) return true;

        // Status "1" counts as VIP. isOverdueVip treats "2" separately, and that status falls
        // through to false here.
        if(getVipInfo() != null && getVipInfo().getVip() != null && getVipInfo().getVip().equals("1")){
            return true;
        }
        // Only non-VIPs reach this point. It records the ad appear type, or 0 when no info is
        // stored.
        if (getVipInfo() != null){
            PrefsUtil.getInstance().putInt(AdPlace.KEY_AD_APPEAR_TYPE, getVipInfo().getAdvertAppearType());
        }else{
            PrefsUtil.getInstance().putInt(AdPlace.KEY_AD_APPEAR_TYPE, 0);
        }
        return false;
    }

    @Override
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
                LogBuilder.tag("VipAd").debug("VipInfoServiceImpl  isAdVip  !!!当前属于会员非签约状态!!! : ");
                return is;
            } else{
                LogBuilder.tag("VipAd").debug("VipInfoServiceImpl  isAdVip  ##当前属于会员签约状态### : ");
                return is;
            }
        }else {
            LogBuilder.tag("VipAd").debug("VipInfoServiceImpl  isAdVip 当前非会员状态  : ");
            return true;

        }
    }

    /**
     * Returns false when no info or no status is stored.
     */
    public boolean isOverdueVip(){
        return getVipInfo() != null && getVipInfo().getVip() != null && getVipInfo().getVip().equals("2");
    }

    @Override
    public VipInfo getVipInfo() {
        // Returns null when nothing is stored under this key, and every caller above treats that
        // as no VIP info.
        com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList.VipInfoListBean vipInfoListBean = PrefsUtil.getInstance().getObject("vipKeyInfo", com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList.VipInfoListBean.class);
        if (vipInfoListBean != null) {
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

    @Override
    public void startFreeService(){
        // Starts VipFreeService, which then polls preferences on its own thread.
        Intent intent = new Intent(CommonApplication.getAppContext(), VipFreeService.class);
        CommonApplication.getAppContext().startService(intent);
    }

}
