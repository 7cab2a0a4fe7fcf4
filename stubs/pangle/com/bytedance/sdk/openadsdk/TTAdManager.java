// Stand-in for the Pangle ad SDK's TTAdManager (ad services are not rebuilt, no network): its loader
// answers, on the main thread, a non-empty ad id with a plain video ad (loaded, then cached) and an
// empty one with an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdManager {
    private static final int NO_AD = 20001;

    public TTAdNative createAdNative(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
                // Never fetches: a non-empty id always succeeds in one main-thread post, calling
                // load and then the ad-argument cached callback; only an empty id fails, unlike
                // Pangle's network load.
                main.post(() -> {
                    if (TextUtils.isEmpty(slot.getCodeId())) {
                        listener.onError(NO_AD, "no ad for an empty code id");
                        return;
                    }
                    TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                    listener.onFullScreenVideoAdLoad(ad);
                    listener.onFullScreenVideoCached(ad);
                });
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                main.post(() -> {
                    if (TextUtils.isEmpty(slot.getCodeId())) {
                        listener.onError(NO_AD, "no ad for an empty code id");
                        return;
                    }
                    TTRewardVideoAd ad = new TTRewardVideoAd();
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached(ad);
                });
            }
        };
    }
}
