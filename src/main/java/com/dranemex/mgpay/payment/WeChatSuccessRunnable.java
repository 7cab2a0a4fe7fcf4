package com.dranemex.mgpay.payment;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Delayed WeChat success step. It notifies the caller with the order bean, then reports status "1"
 * with the order number.
 */
class WeChatSuccessRunnable implements Runnable {
    final WeChatCallback weChatCallback;
    WeChatSuccessRunnable(WeChatCallback weChatCallback) {
        this.weChatCallback = weChatCallback;
    }

    @Override
    public void run() {
        if (weChatCallback.callback!= null) {
            weChatCallback.callback.success(weChatCallback.payListBean);
        }
        weChatCallback.payConfigController.reportPayResult("VipPaySuccess","1",null,weChatCallback.payListBean.getOrderNo()+"");
        ToastUtils.showShort("支付成功");
    }
}
