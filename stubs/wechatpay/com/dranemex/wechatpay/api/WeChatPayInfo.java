// Stand-in for the WeChat Pay wrapper's order info (billing is not rebuilt): holds the server's order fields.
package com.dranemex.wechatpay.api;

public class WeChatPayInfo {
    private String sign;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String appId;
    private String packageValue;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }
}
