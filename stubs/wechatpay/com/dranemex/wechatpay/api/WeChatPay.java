// Stand-in for the WeChat Pay wrapper (billing is not rebuilt): only names the payment way for EasyPay.pay.
package com.dranemex.wechatpay.api;

public class WeChatPay {
    private static final WeChatPay INSTANCE = new WeChatPay();

    private WeChatPay() {
    }

    public static WeChatPay getInstance() {
        return INSTANCE;
    }
}
