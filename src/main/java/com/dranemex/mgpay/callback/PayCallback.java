/*
 * Three-way outcome callback: success carries the order bean, failed carries a code and a message
 * that may be null.
 */
package com.dranemex.mgpay.callback;

import androidx.annotation.Nullable;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

/**
 * Result of PayConfigController.requestPayConfig: success with the order bean, failed with a code
 * and message, or cancel.
 */
public interface PayCallback {
    void success(PayList.PayListBean payBean);

    void failed(int failCode, @Nullable String msg);

    void cancel();
}
