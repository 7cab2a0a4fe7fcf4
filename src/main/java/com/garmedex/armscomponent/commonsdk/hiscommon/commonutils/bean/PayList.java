/*
 * Gson fills the reply and its nested PayListBean by matching field names to the reply's JSON
 * keys. A renamed field therefore stays null or false without any error.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Reply of the pay-order request: code "200" and the order to pay.
 */
public class PayList {
    private String code;
    /**
     * Null when the reply has no data key, whatever the code says.
     */
    private PayListBean data;

    public String getCode() {
        return code;
    }

    public PayListBean getData() {
        return data;
    }

    public static class PayListBean {
        private String orderNo;
        /** "1" WeChat, "2" Alipay, "3" Huawei. */
        private String payType;
        /**
         * False when the reply leaves the key out, as Gson keeps the boolean default.
         */
        private boolean signVip;
        private String sign;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String appid;
        private String aliPay;
        private String renewType;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayType() {
            return payType;
        }

        public boolean isSignVip() {
            return signVip;
        }

        /**
         * The only setter, so signVip is the one value the app can change after parsing; every
         * other field keeps what the reply held.
         */
        public void setSignVip(boolean signVip) {
            this.signVip = signVip;
        }

        public String getSign() {
            return sign;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getAppid() {
            return appid;
        }

        public String getAliPay() {
            return aliPay;
        }

        public String getRenewType() {
            return renewType;
        }
    }
}
