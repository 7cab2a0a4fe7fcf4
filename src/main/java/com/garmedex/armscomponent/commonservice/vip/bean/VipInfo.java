/*
 * Plain holder of membership fields whose derived getters read the raw vip code. isVip and
 * isExpired compare it with "1" and "2". getExpireTime combines those with vipTime. getVipType,
 * getEndTime and getRemainCount return raw fields under other names. Setters store values as given
 * with no checks, so the derived answers change as soon as vip or vipTime is set.
 */
package com.garmedex.armscomponent.commonservice.vip.bean;

import android.text.TextUtils;

/**
 * The membership as the VIP providers hand it out, built from the cached server info. The
 * status values are derived from vip ("1" member, "2" expired member, else none), vipTime (the
 * end of the membership, "yyyy-MM-dd HH:mm:ss") and vipNum (repairs left).
 */
public class VipInfo {
    private String id;
    /**
     * Compared only with equals against string literals, so null or any other code counts as
     * neither a member nor expired.
     */
    private String vip;
    private String avatar;
    private String vipTime;
    private String nickName;
    private int advertIsAppear;
    private int advertAppearType;
    private int vipNum;

    public void setId(String id) {
        this.id = id;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAdvertIsAppear() {
        return advertIsAppear;
    }

    public void setAdvertIsAppear(int advertIsAppear) {
        this.advertIsAppear = advertIsAppear;
    }

    public int getAdvertAppearType() {
        return advertAppearType;
    }

    public void setAdvertAppearType(int advertAppearType) {
        this.advertAppearType = advertAppearType;
    }

    public int getVipNum() {
        return vipNum;
    }

    public void setVipNum(int vipNum) {
        this.vipNum = vipNum;
    }

    /** The vip code as the server sent it, e.g. for reports. */
    public String getVipType() {
        return vip;
    }

    public boolean isVip() {
        return "1".equals(vip);
    }

    public boolean isExpired() {
        return "2".equals(vip);
    }

    /** The end of the membership as the server sent it. */
    public String getEndTime() {
        return vipTime;
    }

    /**
     * The end of a current or expired membership; null for a user who never was a member, or
     * when the server sent no time.
     */
    public String getExpireTime() {
        // For example, vip "1" with an empty vipTime gives null, and so does vip "0" with any
        // time; vip "2" with a non-empty time gives that time unchanged.
        return (isVip() || isExpired()) && !TextUtils.isEmpty(vipTime) ? vipTime : null;
    }

    public int getRemainCount() {
        return vipNum;
    }
}
