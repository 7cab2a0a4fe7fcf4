/*
 * A mutable bean filled field by field through setters before a request. Every field starts as
 * null or 0, so an unset source reads as no ad and an unset priority as a primary id.
 */
package com.seldeno.adlibrary.bean;

/**
 * What one ad request needs: the network (source, 0 for no ad), the ad kind (type), the network's
 * ad id (adsId) and the app's ad code (adsCode). Loaders and the AdManager pool are keyed by
 * adsId, the configs by adsCode; a priority above 0 makes the id a backup (lower first).
 */
public class AdParam {
    private String appId;
    private String appSid;
    private String adsId;
    private String adsCode;
    private String adName;
    private int source;
    private int type;
    private int priority;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSid() {
        return appSid;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public String getAdsCode() {
        return adsCode;
    }

    public void setAdsCode(String adsCode) {
        this.adsCode = adsCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /** The request in one line, for the logs. */
    public String getRequestInfo() {
        // Concatenation prints null for unset text fields; a fresh param gives "null source 0 type
        // 0 id null code null priority 0", so logging never fails on missing values.
        return adName + " source " + source + " type " + type + " id " + adsId + " code " + adsCode + " priority " + priority;
    }
}
