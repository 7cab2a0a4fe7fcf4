/*
 * Declares, as an ARouter IProvider, the recovery membership queries, the ad check, the VipInfo
 * they rest on, and a call that starts the free service.
 */
package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.vip.bean.VipInfo;

/**
 * The recovery membership, served at route "/vip/service/VipInfoService".
 */
public interface VipInfoService extends IProvider {
    boolean isVip();

    /** True when ads may be shown to this user. */
    boolean isAdVip();

    VipInfo getVipInfo();

    void startFreeService();
}
