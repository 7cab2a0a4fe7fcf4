/*
 * Receives the outcome of a payment started by PayConfigController.launchAlipay. It forwards the
 * outcome to the caller's PayCallback, reports it through reportPayResult and shows a toast.
 * Success is handed to AlipaySuccessRunnable after a delay.
 */
package com.dranemex.mgpay.payment;

import android.os.Handler;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.easypay.callback.EasyPayCallback;
import com.dranemex.mgpay.callback.PayCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

class AlipayCallback implements EasyPayCallback {
    final PayCallback callback;
    final PayList.PayListBean payListBean;
    final PayConfigController payConfigController;
    AlipayCallback(PayConfigController payConfigController,PayCallback callback, PayList.PayListBean payListBean) {
        this.payConfigController=payConfigController;
        this.callback = callback;
        this.payListBean = payListBean;
    }

    @Override
    public void cancel() {
        if (callback != null) {
            callback.cancel();
        }
        // Status "2" marks a user cancel, while the failure branch below reports "0".
        payConfigController.reportPayResult("VipPayFail","2","取消支付",payListBean.getOrderNo()+"");

        ToastUtils.showShort("取消支付");
    }

    @Override
    public void failed(int code, String msg) {
        if (callback != null) {
            callback.cancel();
        }
        // A failure reaches the caller through cancel(), so the code and message go only into the
        // report.
        payConfigController.reportPayResult("VipPayFail","0",msg.toString(),payListBean.getOrderNo()+"");

        ToastUtils.showShort("支付失败");
    }

    @Override
    public void success() {
        // The success step is posted 500 ms later on the current thread's looper.
        new Handler().postDelayed(new AlipaySuccessRunnable(this), 500);
    }
}
