// Stand-in for the GDT ad SDK's NativeUnifiedADData: a plain self-rendered ad with no image and a
// landscape picture size.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    /**
     * Always empty here; GDT gives the ad's image address.
     */
    public String getImgUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public int getPictureHeight() {
        return 720;
    }

    public int getPictureWidth() {
        return 1280;
    }
}
