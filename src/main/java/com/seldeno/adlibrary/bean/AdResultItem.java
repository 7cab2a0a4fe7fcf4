/*
 * Wraps one network ad together with the AdParam it was requested for; getSource reads through
 * that param. The only typed setter stores a Baidu NativeResponse, while getAd returns the ad as
 * Object, leaving callers to cast by source. getKey yields equal strings for two items with the
 * same title and description.
 */
package com.seldeno.adlibrary.bean;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * One loaded ad in the AdManager pool: the network's ad object with the param it was loaded for
 * and what the status checks read (request time, package, show count).
 */
public class AdResultItem {
    private AdParam adParam;
    private Object ad;
    private String title;
    private String desc;
    private String packageName;
    private long requestTime;
    private int showCount;
    private boolean sameType;
    private boolean saved;

    /**
     * The other fields start empty: no ad, null texts, and a request time and show count of 0
     * until their setters run.
     */
    public AdResultItem(AdParam adParam) {
        this.adParam = adParam;
    }

    public AdParam getAdParam() {
        return adParam;
    }

    public void setAdParam(AdParam adParam) {
        this.adParam = adParam;
    }

    /** The network's ad: a NativeResponse, NativeUnifiedADData, NativeExpressADView, TTNativeAd... */
    public Object getAd() {
        return ad;
    }

    public void setNativeResponse(NativeResponse response) {
        this.ad = response;
    }

    /**
     * Throws NullPointerException if the item was built with a null param or setAdParam(null) was
     * called.
     */
    public int getSource() {
        return adParam.getSource();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /** How often this ad's creative has been taken from the pool. */
    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /** Taken from another id of the same ad type than the one asked for. */
    public void setSameType(boolean sameType) {
        this.sameType = sameType;
    }

    /** Stored by db.AdCacheManager. */
    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    /** The creative: its title and description, or the item itself when it has no title. */
    public String getKey() {
        // With title "A" and desc null the key is "A|null". With an empty or null title it is "@"
        // plus the identity hash, so untitled items are told apart by object identity rather than
        // by their text.
        return TextUtils.isEmpty(title) ? "@" + System.identityHashCode(this) : title + "|" + desc;
    }
}
