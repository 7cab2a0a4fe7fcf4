/*
 * Two-outcome callback: success carries the VipInfoList, failure carries nothing.
 */
package com.dranemex.mgpay.callback;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/**
 * Result of the VIP info requests of PayConfigController.
 */
public interface VipInfoCallback {
    void updateSuccess(VipInfoList vipInfoList);

    void updateFail();
}
