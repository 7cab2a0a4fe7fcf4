/*
 * Fills the fields shared by every request from the application context and the saved preferences,
 * so it needs CommonApplication.onCreate to have run first.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

public class HttpCommonDataUtil {
    /**
     * Fills the common request fields in place: the device id, this app's package and version,
     * and the stored attribution channel as the channel.
     */
    public static void getHttpCommentBean(HttpCommentBean bean) {
        Context context = CommonApplication.getAppContext();
        // ANDROID_ID is read from the system settings provider again on every call.
        bean.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        bean.setPackageName(context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Flags 0 ask only for the basic package info, which already holds both version
            // fields.
            bean.setVersionName(info.versionName);
            bean.setVersionCode(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
        }
        // Null until AppUtils.saveAttrChannel has run; Gson by default leaves null fields out of
        // the JSON.
        bean.setChannel(AppUtils.getAttrChannel());
    }
}
