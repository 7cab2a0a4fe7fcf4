/*
 * Builds an AdSlot that carries only the code id and asks TTAdSdk for one full-screen video. The
 * SDK delivers success or failure to the stored listener, so load() returns at once. Each call
 * creates a new TTAdNative from the application context.
 */
package com.seldeno.adlibrary;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.seldeno.adlibrary.bean.AdParam;

/** Loads one Toutiao (Pangle) full-screen video of adParam's ad id; the listener hears the result. */
public class TtFullVideoLoader {
    private final AdParam adParam;
    private final TTAdNative.FullScreenVideoAdListener listener;

    public TtFullVideoLoader(AdParam adParam, TTAdNative.FullScreenVideoAdListener listener) {
        this.adParam = adParam;
        this.listener = listener;
    }

    public void load() {
        TTAdSdk.getAdManager().createAdNative(CommonApplication.getAppContext())
                .loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(adParam.getAdsId()).build(), listener);
    }
}
