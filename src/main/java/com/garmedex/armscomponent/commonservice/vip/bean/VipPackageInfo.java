/*
 * Mutable pair of a package's price, kept as the text it was given, and its repair count. Setters
 * store values unchecked, and a count that was never set reads 0.
 */
package com.garmedex.armscomponent.commonservice.vip.bean;

/**
 * The selected repair VIP package: its price and the number of repairs it gives.
 */
public class VipPackageInfo {
    private String presentPrice;
    private int useNum;

    public String getPresentPrice() {
        return presentPrice;
    }

    public void setPresentPrice(String presentPrice) {
        this.presentPrice = presentPrice;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }
}
