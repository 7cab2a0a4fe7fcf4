/*
 * Wraps two Baidu SDK formats, interstitial and splash, in static calls that take an
 * AdControllerInfo and an optional AdCallback. Each call reads the placement id and seat code from
 * info.getData() and builds the SDK object with a listener. The listener forwards SDK events to
 * the callback and to AdReportUtils, with response reported as 1 or 0, plus exposure and click.
 * The interstitial shows itself as soon as it loads and stays in a static field from load until
 * close; the splash loads and shows straight into the given container.
 */
package com.seldeno.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.callback.AdCallback;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

public class BaiduAdHelper {

  /**
   * At most one interstitial is held. Each load destroys the previous one, and this static field
   * keeps the SDK object until then or until it is closed.
   */
  static ExpressInterstitialAd interstitialAd;

  /**
   * 加载插屏广告
   *
   * @param activity          Activity上下文
   * @param info              广告信息
   * @param callbackListener   广告回调监听器
   */
  public static void loadInterstitialAd(Context activity, AdControllerInfo info, AdCallback callbackListener) {
    if (info == null || info.getData() == null) {
      return;
    }
    String adsId = info.getData().getAdvertId(); //广告源广告位 id
    String adCode = info.getData().getAdvertSeatCode(); //  板块code

    if (activity instanceof Activity) {
      if (interstitialAd != null) {
        interstitialAd.destroy();
        interstitialAd = null;
      }
      interstitialAd = new ExpressInterstitialAd(activity, adsId);

      interstitialAd.setLoadListener(new ExpressInterstitialListener() {
        @Override
        public void onVideoDownloadSuccess() {}

        @Override
        public void onVideoDownloadFailed() {}

        // 广告加载完成后立即展示
        @Override
        public void onADLoaded() {
          LogUtils.i("MainAd", "loadBaiduInterstitialAD onADLoaded:  " + adCode);
          // 1 reports a successful response; the failure callbacks below report 0 with a reason
          // string.
          AdReportUtils.getInstance().reportAdResponse(info, 1, null);
          interstitialAd.show();

        }

        @Override
        public void onADExposed() {
          LogUtils.i("MainAd", "loadBaiduInterstitialAD onADExposed:  " + adCode);

          if (callbackListener != null) {
            callbackListener.onAdExposure(info, null);
          }
          AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
        }



        @Override
        public void onADExposureFailed() {}

        // 广告被点击
        @Override
        public void onAdClick() {
          LogUtils.i("MainAd", "loadBaiduInterstitialAD---onADClicked  %s" + adCode);


          if (callbackListener != null) {
            callbackListener.onAdClick(info);
          }
          AdReportUtils.getInstance().reportAdClick(info, null, null, null);
        }

        // 广告落地页关闭
        @Override
        public void onLpClosed() {}
        @Override
        public void onAdFailed(int i, String s) {
          // As with onNoAd, the caller's listener gets the error.
          if (callbackListener != null) {
            callbackListener.onAdFail(info);
          }
          AdReportUtils.getInstance().reportAdResponse(info, 0, "onAdFailed");
        }

        @Override
        public void onAdClose() {
          LogUtils.i("MainAd", "loadBaiduInterstitialAD onADClosed: %s" + adCode);
          // Destroyed and cleared on close so the SDK object is released and the next load starts
          // from an empty field.
          interstitialAd.destroy();
          interstitialAd = null;
          if (callbackListener != null) {
            callbackListener.onAdClose(info);
          }
        }

        @Override
        public void onAdCacheSuccess() {}

        @Override
        public void onAdCacheFailed() {}

        @Override
        public void onNoAd(int i, String message) {
          LogUtils.i("MainAd", "loadBaiduInterstitialAD onNoAD: " + adCode + "   " + message);
          if (callbackListener != null) {
            callbackListener.onAdFail(info);
          }
          // Appending to an empty string turns a null message into the text null instead of
          // passing null.
          AdReportUtils.getInstance().reportAdResponse(info, 0, "" + message);
        }

      });
      interstitialAd.load();
      // The request is reported right after load is called, before the success or failure
      // callbacks arrive.
      AdReportUtils.getInstance().reportAdRequest(info);
    }
  }

  /**
   * Unlike the interstitial, accepts any Context and keeps no reference to the SplashAd. No
   * request or success response is reported here; only failure, exposure and click reach
   * AdReportUtils.
   */
  public static void loadSplashAd(Context activity, ViewGroup contentLayout, AdControllerInfo info, AdCallback callbackListener) {
    if (info == null || info.getData() == null) {
      return;
    }
    String adsId = info.getData().getAdvertId(); //广告源广告位 id
    String adCode = info.getData().getAdvertSeatCode(); //  板块code
    LogUtils.i("MainAd", " BaiDuADHelper loadBaiduSplashAd adsId : " + adsId + " adCode  " + adCode);

    // A null container skips the visibility step; otherwise both the container and its parent are
    // made visible before loading.
    if (contentLayout != null) {
      contentLayout.setVisibility(View.VISIBLE);
      if (contentLayout.getParent() != null ) {
        ((ViewGroup)contentLayout.getParent()).setVisibility(View.VISIBLE);      }
    }

    SplashInteractionListener listener = new SplashInteractionListener() {
      // 广告加载完成
      @Override
      public void onADLoaded() {
        Logger.exi("MainAd", "BaiDuADHelper onADLoaded: ", adCode);
      }

      // 广告被点击
      @Override
      public void onAdClick() {
        LogUtils.i("MainAd", " BaiDuADHelper loadBaiduSplashAd onADClicked: " + adCode + " adsId  " + adsId);
        if (callbackListener != null) {
          callbackListener.onAdClick(info);
        }
        AdReportUtils.getInstance().reportAdClick(info, null, null, null);

      }

      // 广告加载失败
      @Override
      public void onAdFailed(String reason) {
        Logger.exi("MainAd", "BaiDuADHelper ", adCode ,"  onAdFailed: ", reason);
        if (callbackListener != null) {
          callbackListener.onAdFail(info);
        }
        AdReportUtils.getInstance().reportAdResponse(info, 0, "" + reason);
      }

      @Override
      public void onAdCacheSuccess() {}

      @Override
      public void onAdCacheFailed() {}

      // 广告成功展示
      @Override
      public void onAdPresent() {
        Logger.exi("MainAd", "BaiDuADHelper onAdPresent: ");
        if (callbackListener != null) {
          callbackListener.onAdExposure(info, null);
        }
        AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
      }

      // 广告关闭
      @Override
      public void onAdDismissed() {
        // Dismissal only reaches the callback; nothing is reported to AdReportUtils.
        Logger.exi("MainAd", "BaiDuADHelper onAdDismissed: ", adCode);
        if (callbackListener != null) {
          callbackListener.onAdClose(info);
        }
      }

      @Override
      public void onLpClosed() {}
    };

    RequestParameters.Builder requestParams =
            new RequestParameters.Builder();
    // Passed as the string 5000 under the key timeout; the SDK reads the extra from the built
    // RequestParameters.
    requestParams.addExtra("timeout", "5000");
    RequestParameters parameters=requestParams.build();
    SplashAd splash = new SplashAd(activity, adsId,
           parameters , listener);
    splash.loadAndShow(contentLayout);
  }
}
