/*
 * Adds packageType to the shared request fields; it is an int, so it is 0 until set and sent
 * either way.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Request body of the switch-config request: the common fields and the app's package type.
 */
public class SwitchBean extends HttpCommentBean {
    private int packageType;

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public static class SwitchBeanInfo {
    }
}
