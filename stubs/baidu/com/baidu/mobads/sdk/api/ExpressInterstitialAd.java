// Stand-in for the Baidu ad SDK's ExpressInterstitialAd (ad services are not rebuilt). On the main
// thread: load with a non-empty ad id calls onADLoaded and onAdCacheSuccess (onNoAd for an empty id,
// onAdFailed for an id that is not all digits); show plays a plain ad through onADExposed and
// onAdClose. After destroy() nothing is called back.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(1, "no ad for an empty ad id");
                return;
            }
            if (!TextUtils.isDigitsOnly(adPlaceId)) {
                listener.onAdFailed(2, "bad ad id");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    /**
     * Here the ad plays even when nothing has loaded, whereas the Baidu SDK shows only an ad that
     * has finished loading.
     */
    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onADExposed();
            listener.onAdClose();
        });
    }

    public void destroy() {
        listener = null;
    }
}
