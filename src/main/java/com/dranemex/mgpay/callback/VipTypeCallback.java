/*
 * Two-outcome callback: success carries the list of package beans, while failure carries nothing,
 * so the caller gets no reason.
 */
package com.dranemex.mgpay.callback;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

/**
 * Result of PayConfigController.requestVipPackages: the package list (from the server or the
 * cache), or a failure when neither has one.
 */
public interface VipTypeCallback {
    void updateSuccess(List<VipTypeList.VipTypeListBean> list);

    void updateFail();
}
