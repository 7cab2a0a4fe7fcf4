/*
 * Declares, as an ARouter IProvider, the repair membership check and the VipInfo it rests on, for
 * use by other modules.
 */
package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.vip.bean.VipInfo;

/**
 * The repair membership, served at route "/vip/service/RepairVipInfoService".
 */
public interface RepairVipInfoService extends IProvider {
    boolean isVip();

    VipInfo getVipInfo();
}
