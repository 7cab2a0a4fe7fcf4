/*
 * Holds the fields of a page-behaviour or pay report, set one by one and then turned into the JSON
 * body by FunctionReportUtils; there are no getters.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/**
 * Body of the function (page behaviour and pay result) report.
 */
public class FunctionReportInfo extends HttpCommentBean {
    private String pageFunction;
    private String pageScene;
    private String pageStyle;
    private String pageCode;
    private String userVip;
    private String behavior;
    /**
     * An int, so it is 0 when never set, unlike the String fields, which stay null.
     */
    private int productType;
    /**
     * In the tests' reports, "1" follows a paid order, "2" a cancelled one and "0" a refused pay
     * type, which also carries failReason.
     */
    private String payStatus;
    private String failReason;
    private String orderNo;

    public void setPageFunction(String pageFunction) {
        this.pageFunction = pageFunction;
    }

    public void setPageScene(String pageScene) {
        this.pageScene = pageScene;
    }

    public void setPageStyle(String pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
