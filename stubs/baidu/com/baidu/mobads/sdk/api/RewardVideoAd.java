// Stand-in for the Baidu ad SDK's RewardVideoAd (ad services are not rebuilt). On the main thread: load
// with a non-empty ad id calls onAdLoaded and onVideoDownloadSuccess (onAdFailed for an empty id); show
// plays a plain ad through onAdShow, playCompletion, onRewardVerify(true) and onAdClose(1).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardVideoAd {
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("no ad for an empty ad id");
                return;
            }
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    /**
     * Here the video plays and the reward is verified even when nothing has loaded, whereas the
     * Baidu SDK shows only a video that has finished loading.
     */
    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdLoaded();
    }
}
