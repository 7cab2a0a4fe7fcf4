// Stand-in for the Baidu ad SDK's SplashAd (ad services are not rebuilt): loadAndShow, on the main
// thread, with a non-empty ad id calls onADLoaded, adds a plain view to the container, then calls
// onAdPresent and onAdDismissed (onAdFailed for an empty id).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("no ad for an empty ad id");
                return;
            }
            listener.onADLoaded();
            if (container != null) {
                container.addView(new View(container.getContext()));
            }
            // Here the splash is dismissed right after presenting, whereas the Baidu SDK keeps it
            // on screen for some seconds first.
            listener.onAdPresent();
            listener.onAdDismissed();
        });
    }
}
