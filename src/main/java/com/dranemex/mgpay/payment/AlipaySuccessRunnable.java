package com.dranemex.mgpay.payment;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Delayed Alipay success step. It notifies the caller with the order bean, then reports status "1"
 * with the order number.
 */
class AlipaySuccessRunnable implements Runnable {
    final AlipayCallback alipayCallback;
    AlipaySuccessRunnable(AlipayCallback alipayCallback) {
        this.alipayCallback = alipayCallback;
    }
    @Override
    public void run() {
        if (alipayCallback.callback != null) {
            alipayCallback.callback.success(alipayCallback.payListBean);
        }
        alipayCallback.payConfigController.reportPayResult("VipPaySuccess","1",null,alipayCallback.payListBean.getOrderNo()+"");
        ToastUtils.showShort("支付成功");
    }
}
