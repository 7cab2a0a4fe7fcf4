// Stand-in for the Baidu ad SDK's MobadsPermissionSettings (ad services are not rebuilt): the switches do nothing.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setPermissionLocation(boolean on) {
    }

    public static void setPermissionStorage(boolean on) {
    }

    public static void setPermissionReadDeviceID(boolean on) {
    }

    public static void setPermissionAppList(boolean on) {
    }
}
