// Stand-in for the GDT ad SDK's UnifiedInterstitialAD (ad services are not rebuilt). On the main thread:
// a load with a non-empty ad id calls onADReceive, onVideoCached, onRenderSuccess (onNoAD for an empty
// id); a show plays a plain ad through onADOpened, onADExposure, the video start/complete of the media
// listener and onADClosed. After destroy() nothing is called back.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored in this stub, as are the duration limits below, unlike GDT, which applies these
     * options to the ad's video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    public void show() {
        play();
    }

    public void showFullScreenAD(Activity activity) {
        play();
    }

    /**
     * Does nothing in this stub, unlike GDT, where it closes an ad on screen; here every show
     * closes itself.
     */
    public void close() {
    }

    public void destroy() {
        listener = null;
    }

    private void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(5004, "no ad for an empty ad id"));
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    private void play() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }
}
