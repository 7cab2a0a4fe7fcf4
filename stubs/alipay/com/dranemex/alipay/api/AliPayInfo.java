// Stand-in for the Alipay wrapper's order info (billing is not rebuilt): holds the server's order string.
package com.dranemex.alipay.api;

public class AliPayInfo {
    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
