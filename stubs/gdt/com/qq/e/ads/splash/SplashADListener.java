// Stand-in for the GDT ad SDK's SplashADListener.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADExposure();

    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onADLoaded(long expireTimestamp);

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError error);
}
