/*
 * Single-method callback that receives the text of a payment failure.
 */
package com.dranemex.mgpay.callback;

/**
 * Failure message of PayConfigController.onPayFailed.
 */
public interface PayFailCallback {
    void onFail(String msg);
}
