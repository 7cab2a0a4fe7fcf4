/*
 * Every method has an empty default body, so a caller implements only the events it needs. Each
 * event carries the ad's config, so one callback can serve several ad codes.
 */
package com.seldeno.adlibrary.callback;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

/** What the GDT and Baidu helpers tell their caller about one ad; each event is optional. */
public interface AdCallback {
    /** Feed ads loaded, to be rendered by the caller. */
    default void onAdLoaded(AdControllerInfo info, List<NativeExpressADView> views) {
    }

    /** The ad was shown; ad is the shown feed/native ad where there is one, else null. */
    default void onAdExposure(AdControllerInfo info, Object ad) {
    }

    default void onAdClick(AdControllerInfo info) {
    }

    default void onAdClose(AdControllerInfo info) {
    }

    /** No ad or a failed load. */
    default void onAdFail(AdControllerInfo info) {
    }

    /** A splash ad preloaded for the caller to show. */
    default void onSplashPrepared(AdControllerInfo info, SplashAD splashAD) {
    }

    /**
     * Hands the caller a URL to open; the default ignores it.
     */
    default void openPrivacyPolicy(String url) {
    }
}
