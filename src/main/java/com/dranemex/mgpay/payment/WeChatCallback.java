/*
 * Receives the outcome of a payment started by PayConfigController.payByWeChat. Like the Alipay
 * callback, it forwards the outcome to the caller, reports it and shows a toast. Unlike that
 * callback, it passes failures to the caller's failed() with the original code and message.
 */
package com.dranemex.mgpay.payment;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.easypay.callback.EasyPayCallback;
import com.dranemex.mgpay.callback.PayCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

class WeChatCallback implements EasyPayCallback {
    final PayCallback callback;
    final PayList.PayListBean payListBean;
    final PayConfigController payConfigController;

    WeChatCallback(PayConfigController payConfigController,PayCallback callback, PayList.PayListBean payListBean) {
        this.payConfigController=payConfigController;
        this.callback = callback;
        this.payListBean = payListBean;
    }

    @Override
    public void cancel() {
        if (callback != null) {
            callback.cancel();
        }
        ToastUtils.showShort("支付取消");
        // Status "2" marks a user cancel and "0" below marks a failure, the same codes the Alipay
        // callback uses.
        payConfigController.reportPayResult("VipPayFail","2","取消支付",payListBean.getOrderNo()+"");

    }

    @Override
    public void failed(int code, String msg) {
        if (callback != null) {
            callback.failed(code, msg);
        }
        ToastUtils.showShort("支付失败");
        payConfigController.reportPayResult("VipPayFail","0",msg.toString(),payListBean.getOrderNo()+"");
    }

    @Override
    public void success() {
        // Success is deferred by 500 ms to WeChatSuccessRunnable on the current thread's looper.
        new Handler().postDelayed(new WeChatSuccessRunnable(this), 500);
    }
}
