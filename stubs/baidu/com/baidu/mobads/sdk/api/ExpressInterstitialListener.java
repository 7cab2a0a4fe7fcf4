// Stand-in for the Baidu ad SDK's ExpressInterstitialListener.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onADLoaded();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onLpClosed();

    void onAdFailed(int code, String message);

    void onAdClose();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onNoAd(int code, String message);
}
