/*
 * Declares the shared request fields. They are only written here, never read; Gson reads them by
 * reflection, so each field name is the JSON key the server sees, and renaming one changes the
 * request.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The common request fields every request bean carries. HttpCommonDataUtil.getHttpCommentBean
 * fills them in place; Gson sends them with the bean's own fields.
 */
public class HttpCommentBean {
    private String deviceId;
    private String packageName;
    private String versionName;
    /**
     * An int, so it stays 0 until getHttpCommentBean fills it, and unlike the String fields it is
     * sent even then.
     */
    private int versionCode;
    private String channel;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
