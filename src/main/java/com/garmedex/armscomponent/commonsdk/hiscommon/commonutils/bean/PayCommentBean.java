/*
 * Adds product and payment fields to the shared ones. As in the parent, field names are the JSON
 * keys, and only productType and isAgreement can be read back.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Request body of the activation, VIP info, VIP package and pay-order requests.
 */
public class PayCommentBean extends HttpCommentBean {
    private String productType;
    private String productId;
    private String payType;
    /**
     * Sent only when set, since Gson by default leaves null String fields out.
     */
    private String expandInfo;
    /** "1" asks for an Alipay signing (auto-renew) instead of a plain payment. */
    private String isAgreement;
    /**
     * An int flag that stays 0 unless set; the int fields are always sent, unlike the unset String
     * fields.
     */
    private int isHwPayReady;
    /** 1 makes the server refresh the VIP info instead of answering from its cache. */
    private int forceFlush;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setExpandInfo(String expandInfo) {
        this.expandInfo = expandInfo;
    }

    public String getIsAgreement() {
        return isAgreement;
    }

    public void setIsAgreement(String isAgreement) {
        this.isAgreement = isAgreement;
    }

    public void setIsHwPayReady(int isHwPayReady) {
        this.isHwPayReady = isHwPayReady;
    }

    public void setForceFlush(int forceFlush) {
        this.forceFlush = forceFlush;
    }
}
