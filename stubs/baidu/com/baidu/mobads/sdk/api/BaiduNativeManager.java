// Stand-in for the Baidu ad SDK's BaiduNativeManager (ad services are not rebuilt): loadFeedAd answers
// on the main thread with onNativeLoad and one plain NativeResponse for a non-empty ad id, with
// onNativeFail for an empty one.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    /**
     * The app id is dropped here, whereas the Baidu SDK uses it to identify the app in its ad
     * requests.
     */
    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNativeFail(1, "no ad for an empty ad id");
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new NativeResponse()));
        });
    }

    public interface FeedAdListener {
        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onNativeLoad(List<NativeResponse> responses);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
