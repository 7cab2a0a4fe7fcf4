// Stand-in for the Baidu ad SDK's NativeResponse: a plain feed ad with empty texts and no app download.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    /**
     * Always empty here, unlike the SDK's image address.
     */
    public String getImageUrl() {
        return "";
    }

    public boolean isNeedDownloadApp() {
        return false;
    }

    public String getAppPackage() {
        return "";
    }
}
