/*
 * Builds an AdSlot that carries only the code id and asks TTAdSdk for one reward video. The SDK
 * reports the result to the stored listener, so load() returns immediately. Each call creates a
 * new TTAdNative from the application context.
 */
package com.seldeno.adlibrary;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.seldeno.adlibrary.bean.AdParam;

/** Loads one Toutiao (Pangle) reward video of adParam's ad id; the listener hears the result. */
public class TtRewardVideoLoader {
    private final AdParam adParam;
    private final TTAdNative.RewardVideoAdListener listener;

    public TtRewardVideoLoader(AdParam adParam, TTAdNative.RewardVideoAdListener listener) {
        this.adParam = adParam;
        this.listener = listener;
    }

    public void load() {
        TTAdSdk.getAdManager().createAdNative(CommonApplication.getAppContext())
                .loadRewardVideoAd(new AdSlot.Builder().setCodeId(adParam.getAdsId()).build(), listener);
    }
}
