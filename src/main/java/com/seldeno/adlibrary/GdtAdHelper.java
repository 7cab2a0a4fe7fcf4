/*
 * Static entry points that load GDT ads of five kinds (template feed, full-screen interstitial,
 * self-rendered native, interstitial and splash), each driven by an AdControllerInfo and reporting
 * back through an AdCallback. Every method returns silently when the controller or its data is
 * null, builds the SDK object from the data's advert id, and wires an SDK listener that forwards
 * events to the callback and to AdReportUtils. It then starts the load and reports the request,
 * which loadInterstitialAd does only for an Activity context. AdReportUtils gets response code 1
 * with no message on success and 0 with the SDK error code when no ad comes back. The two
 * interstitial loaders share one static UnifiedInterstitialAD, each replacing any earlier one.
 */
package com.seldeno.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.callback.AdCallback;
import com.seldeno.adlibrary.utils.AdInfoParser;
import com.seldeno.adlibrary.view.AdConfirmDialog;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import logging.helper.LogBuilder;

import java.util.List;

public class GdtAdHelper {

    /**
     * Single interstitial shared by loadFullScreenAd and loadInterstitialAd; each load closes and
     * destroys the previous instance first, and their listeners read this field rather than a
     * local, so they act on whatever instance the field holds when they fire.
     */
    static UnifiedInterstitialAD interstitialAd;


    /**
     * 广点通模板信息流
     */
    public static void loadMediaAd(Context activity, final AdControllerInfo adController, final AdCallback callback) {
        // A null controller or null data ends the call with no callback and no report.
        if (adController == null || adController.getData() == null) {
            return;
        }
        final String adsId = adController.getData().getAdvertId();
        LogBuilder.log("GDTADHelper--loadGDTMediaAd--" + adController.getData().getAdvertSeatCode() + "   ");
        ADSize adSize = new ADSize(-1, -2);
        // The listener forwards load, render failure, exposure, click and close to the callback;
        // exposures and clicks are also reported to AdReportUtils, with null for the extra report
        // arguments.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, adSize, adsId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                LogUtils.i("MainAd", "loadGDTMediaAd onNoAD  " + error.getErrorMsg());
                if (callback != null) {
                    callback.onAdFail(adController);
                }

                // No ad: the callback gets onAdFail and the response is reported with code 0 and
                // the SDK error code as text, e.g. error code 12 becomes "12".
                AdReportUtils.getInstance().reportAdResponse(adController, 0, error.getErrorCode() + "");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                LogUtils.i("MainAd", "loadGDTMediaAd onADLoaded " + "广点通模板类型广告 ");
                if (callback != null) {
                    // The loaded views are handed over as a list; the successful response is
                    // reported per view in onRenderSuccess, not here.
                    callback.onAdLoaded(adController, list);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                LogUtils.i("MainAd", "loadGDTMediaAd onRenderFail " + "广点通模板类型广告 ");
                if (callback != null) {
                    // A render failure reaches the callback as onAdFail but sends no response
                    // report.
                    callback.onAdFail(adController);
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AdReportUtils.getInstance().reportAdResponse(adController, 1, null);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                if (callback != null) {
                    callback.onAdExposure(adController, nativeExpressADView);
                }
                AdReportUtils.getInstance().reportAdExposure(adController, null, null, null);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                if (callback != null) {
                    callback.onAdClick(adController);
                }
                AdReportUtils.getInstance().reportAdClick(adController, null, null, null);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                if (callback != null) {
                    callback.onAdClose(adController);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });
        // Download confirmation is set to NOConfirm for this feed, and getAdvertNumber gives the
        // number of ads asked for in loadAD.
        nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        nativeExpressAD.loadAD(adController.getData().getAdvertNumber());
        // The request is reported as soon as loadAD is issued, before any outcome is known.
        AdReportUtils.getInstance().reportAdRequest(adController);

    }

    /**
     * 全屏多变大广告（横版竖版）
     */
    public static void loadFullScreenAd(Context context, final AdControllerInfo adController, final AdCallback callback) {
        if (adController == null || adController.getData() == null) {
            return;
        }
        // Any interstitial left from an earlier load is closed and destroyed before a new one
        // takes the shared field.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        String adsId = adController.getData().getAdvertId();


        // context is cast to Activity here and again when showing, so callers must pass an
        // Activity.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, adsId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.i("MainAd", "GDTADHelper-onADReceive-414-");
                // The shared instance is shown full screen as soon as an ad is received, so no
                // separate show call is needed by the caller.
                if (interstitialAd != null) {
                    interstitialAd.showFullScreenAD((Activity) context);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.i("MainAd", "loadGDTFullVideoAd-onNoAD--" + adError.getErrorMsg());
                if (callback != null) {
                    callback.onAdFail(adController);
                }
                AdReportUtils.getInstance().reportAdResponse(adController, 0, adError.getErrorCode() + "");
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                LogUtils.i("MainAd", "loadGDTFullVideoAd-onADExposure--");
                if (callback != null) {
                    callback.onAdExposure(adController, null);
                }
                // Exposure passes a null view to the callback, since this format has no view to
                // hand over; clicks are forwarded and reported the same way.
                AdReportUtils.getInstance().reportAdExposure(adController, null, null, null);
            }

            @Override
            public void onADClicked() {
                LogUtils.i("MainAd", "loadGDTFullVideoAd-onADClicked--");
                if (callback != null) {
                    callback.onAdClick(adController);
                }
                AdReportUtils.getInstance().reportAdClick(adController, null, null, null);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtils.i("MainAd", "GDTADHelper-onADClosed-513-");
                if (callback != null) {
                    callback.onAdClose(adController);
                }
            }

            @Override
            public void onRenderSuccess() {

                // Success is reported only once rendering succeeds; onRenderFail reports nothing.
                AdReportUtils.getInstance().reportAdResponse(adController, 1, null);
            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onVideoCached() {

            }
        });
        // Autoplay runs with sound only when isVolumeOn() returns 1; any other value, such as 0,
        // keeps the video muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(adController.getData().isVolumeOn() == 1 ? false : true) // 自动播放时为静音
                .build();
        interstitialAd.setVideoOption(videoOption);//多媒体广告设置
        // loadFullScreenAD only starts the fetch; display happens in onADReceive.
        interstitialAd.loadFullScreenAD();
        AdReportUtils.getInstance().reportAdRequest(adController);

    }

    /**
     * 广点通原生自渲染
     */
    public static void loadNativeAd(Context context, final AdControllerInfo adController, final AdCallback callback) {
        if (adController == null || adController.getData() == null) {
            return;
        }
        String adsId = adController.getData().getAdvertId();
        final String adcode = adController.getData().getAdvertSeatCode();

        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as a failure for the callback but sends no response
                // report.
                if (list == null || list.size() == 0) {
                    if (callback != null) {
                        callback.onAdFail(adController);
                    }
                    return;
                }
                LogUtils.i("MainAd", "loadGDTNativeAd-onADLoaded-- " + adcode+" list  "+list.size());
                // Only the first ad of the list is used: its main image, or its icon when the
                // image URL is empty, is preloaded, and then it is passed on; nothing is preloaded
                // when there is no callback.
                if (callback != null) {
                    //图片预加载
                    if (!TextUtils.isEmpty(list.get(0).getImgUrl())){
                        ImageLoaderUtils.preloadUrlImg(CommonApplication.getAppContext(),list.get(0).getImgUrl());
                    }else if (!TextUtils.isEmpty(list.get(0).getIconUrl())){
                        ImageLoaderUtils.preloadUrlImg(CommonApplication.getAppContext(),list.get(0).getIconUrl());
                    }

                    callback.onAdExposure(adController, list.get(0));//原生广告的广告展示回调即加载成功的回调
                }
                // Response code 1 is reported for any non-empty list, whether or not a callback
                // exists.
                AdReportUtils.getInstance().reportAdResponse(adController, 1, null);

            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils.i("MainAd", "loadGDTNativeAd--onNoAD--" + adcode + "   " + adError.getErrorMsg());
                if (callback != null) {
                    callback.onAdFail(adController);
                }
                AdReportUtils.getInstance().reportAdResponse(adController, 0, adError.getErrorCode() + "");
            }
        };
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, adsId, listener);
        // getAdvertNumber sets how many ads to request, though only the first one reaches the
        // callback.
        nativeUnifiedAD.loadData(adController.getData().getAdvertNumber());
        AdReportUtils.getInstance().reportAdRequest(adController);


    }


    /**
     * 广点通插屏自渲染
     */
    public static void loadInterstitialAd(final Context context, final AdControllerInfo adController, final AdCallback callback) {
        if (adController == null || adController.getData() == null) {
            return;
        }
        String adsId = adController.getData().getAdvertId();
        final String adcode = adController.getData().getAdvertSeatCode();
        // Only an Activity context loads anything; otherwise the method returns with no callback
        // and no request report.
        if (context instanceof Activity) {

            if (interstitialAd != null) {
                interstitialAd.close();
                interstitialAd.destroy();
                interstitialAd = null;
            }
            LogUtils.i("MainAd", "loadGDTNterstitial---GDT插屏  %s " + adcode);
            interstitialAd = new UnifiedInterstitialAD((Activity) context, adsId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    LogUtils.i("MainAd", "loadGDTNterstitial onADReceive:  " + adcode);
                    // The ad is shown as soon as it is received, and the exposure is forwarded and
                    // reported at that moment; onADExposure itself does nothing.
                    interstitialAd.show();
                    if (callback != null) {
                        callback.onAdExposure(adController, null);
                    }
                    AdReportUtils.getInstance().reportAdExposure(adController, null, null, null);
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtils.i("MainAd", "loadGDTNterstitial onNoAD: " + adcode + "   " + adError.getErrorMsg());
                    if (callback != null) {
                        callback.onAdFail(adController);
                    }
                    AdReportUtils.getInstance().reportAdResponse(adController, 0, adError.getErrorCode() + "");
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {
                    LogUtils.i("MainAd", "loadGDTNterstitial---onADClicked  %s" + adcode);
                    if (callback != null) {
                        callback.onAdClick(adController);
                    }
                    AdReportUtils.getInstance().reportAdClick(adController, null, null, null);
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    LogUtils.i("MainAd", "loadGDTNterstitial onADClosed: %s" + adcode);
                    if (callback != null) {
                        callback.onAdClose(adController);
                    }
                }

                @Override
                public void onRenderSuccess() {
                    AdReportUtils.getInstance().reportAdResponse(adController, 1, null);

                }

                @Override
                public void onRenderFail() {
                    // A render failure is reported as response 0 with the fixed text onRenderFail
                    // instead of an SDK error code.
                    AdReportUtils.getInstance().reportAdResponse(adController, 0, "onRenderFail");

                }

                @Override
                public void onVideoCached() {

                }
            });
            // Muting follows isVolumeOn() as in loadFullScreenAd: 1 plays with sound, anything
            // else starts muted, while the detail page plays unmuted.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(adController.getData().isVolumeOn() == 1 ? false : true) // 自动播放时为静音
                    .setAutoPlayPolicy(0)
                    .setDetailPageMuted(false) // 视频详情页开始播放后为非静音
                    .setAutoPlayPolicy(1)
                    .build();
            interstitialAd.setVideoOption(videoOption);

            // With the download-confirm switch on, download confirmation goes through an
            // AdConfirmDialog built from the parsed infoUrl, which receives the SDK's
            // DownloadConfirmCallBack; its privacy link opens the SimpleWebActivity route with the
            // outer context.
            if (AdSwitchManager.getInstance().isDownloadConfirmOn()) {
                interstitialAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                    @Override
                    public void onDownloadConfirm(Activity activity, int i, String infoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {

                        new AdConfirmDialog(activity, AdInfoParser.parse(infoUrl),
                                downloadConfirmCallBack,
                                new AdConfirmDialog.AdConfirmListener() {
                                    @Override
                                    public void onConfirmData(String appName, String appDeveloper, String version) {
                                        LogUtils.i("MainAd", "GDTADHelper onLoadData appName getGdtSecondConfirm " + appName);
                                    }

                                    @Override
                                    public void openPrivacyPolicy(String url) {
                                        //跳去到隐私政策
                                        Utils.navigation(context, "隐私政策", url, "/frame/SimpleWebActivity");
                                    }

                                }).show();

                    }
                });
            }

            // Video options and the optional download listener are in place before loadAD starts
            // the fetch; the request is reported right after.
            interstitialAd.loadAD();
            AdReportUtils.getInstance().reportAdRequest(adController);

        }
    }

    /**
     * GDT页面开屏广告
     *
     * @param splashContainer 容器
     */
    public static void loadSplashAd(final Context context, final ViewGroup splashContainer, final AdControllerInfo adController, final AdCallback callback) {
        if (adController == null || adController.getData() == null) {
            return;
        }
        final String adsId = adController.getData().getAdvertId();
        final String adcode = adController.getData().getAdvertSeatCode();
        LogUtils.i("MainAd", " loadGdtSplashAd adsId: " + adsId + " adCode  " + adcode);

        // The container and its parent are made visible before the load starts; a null container
        // skips this.
        if (splashContainer != null) {
            splashContainer.setVisibility(View.VISIBLE);
            if (splashContainer.getParent() != null) {
                ((ViewGroup) splashContainer.getParent()).setVisibility(View.VISIBLE);
            }
        }

        // One-element holder: the listener must exist before the SplashAD it belongs to, so
        // onADLoaded reads the instance stored here right after construction.
        final SplashAD[] splashAd = new SplashAD[1];
        SplashADListener listener = new SplashADListener() {
            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                LogUtils.i("MainAd", " loadGdtSplashAd onADExposure : " + adcode);
            }

            @Override
            public void onADPresent() {
                LogUtils.i("MainAd", " loadGdtSplashAd onADPresent: " + adcode + " adsId  " + adsId);
                // Exposure is forwarded and reported when the ad is presented; onADExposure only
                // logs.
                if (callback != null) {
                    callback.onAdExposure(adController, null);
                }
                AdReportUtils.getInstance().reportAdExposure(adController, null, null, null);
            }

            /**
             * 广告已经被点击
             */
            @Override
            public void onADClicked() {
                LogUtils.i("MainAd", " loadGdtSplashAd onADClicked: " + adcode + " adsId  " + adsId);
                if (callback != null) {
                    callback.onAdClick(adController);
                }
                AdReportUtils.getInstance().reportAdClick(adController, null, null, null);
            }

            /**
             * 广告消失
             */
            @Override
            public void onADDismissed() {
                LogUtils.i("MainAd", " loadGdtSplashAd onADDismissed: " + adcode);
                if (callback != null) {
                    callback.onAdClose(adController);
                }

            }

            /**
             * 广告成功加载
             */
            @Override
            public void onADLoaded(long expireTimestamp) {
                // Loading reports response code 1; with the download-confirm switch on, the
                // confirm listener is attached to the stored SplashAD only at this point.
                AdReportUtils.getInstance().reportAdResponse(adController, 1, null);
                if (AdSwitchManager.getInstance().isDownloadConfirmOn()) {
                    splashAd[0].setDownloadConfirmListener(new DownloadConfirmListener() {
                        @Override
                        public void onDownloadConfirm(Activity activity, int i, String infoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {

                            LogUtils.i("MainAd", "GDTADHelper onDownloadConfirm getGdtSecondConfirm infoUrl " + infoUrl + " downloadConfirmCallBack " + downloadConfirmCallBack);

                            new AdConfirmDialog(activity, AdInfoParser.parse(infoUrl),
                                    downloadConfirmCallBack,
                                    new AdConfirmDialog.AdConfirmListener() {
                                        @Override
                                        public void onConfirmData(String appName, String appDeveloper, String version) {
                                            LogUtils.i("MainAd", "GDTADHelper onLoadData appName getGdtSecondConfirm " + appName);
                                        }

                                        @Override
                                        public void openPrivacyPolicy(String url) {
                                            // Unlike loadInterstitialAd, the privacy link is
                                            // handed to the callback rather than opened here.
                                            if (callback != null) {
                                                callback.openPrivacyPolicy(url);
                                            }

                                        }

                                    }).show();
                        }
                    });

                }

            }

            /**
             * 倒计时回调，返回广告还将被展示的剩余时间。
             *
             * @param millisUntilFinished 剩余的时间
             */
            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtils.i("MainAd", " loadGdtSplashAd onADTick : " + adcode + " coutDown Time  " + millisUntilFinished);
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onNoAD(AdError adError) {
                LogUtils.i("MainAd", " loadGdtSplashAd onNoAD: " + adcode + " errorcoe " + adError.getErrorCode() + "   " + adError.getErrorMsg());
                if (callback != null) {
                    callback.onAdFail(adController);
                }
                // As in the other loaders, no ad means onAdFail plus a response report with code 0
                // and the SDK error code as text.
                AdReportUtils.getInstance().reportAdResponse(adController, 0, adError.getErrorCode() + "");
            }
        };
        SplashAD splashAD = new SplashAD(context, adsId, listener, 5000);
        // The SplashAD is stored in the holder before any load call, so onADLoaded can always
        // reach it.
        splashAd[0] = splashAD;
        // In prepare mode the ad is only preloaded and handed to onSplashPrepared for the caller
        // to show later; otherwise it is fetched and shown full screen in splashContainer.
        if (adController.getData().isPrepare()) {
            splashAD.preLoad();
            if (callback != null) {
                callback.onSplashPrepared(adController, splashAD);
            }
        } else {
            LogUtils.i("MainAd", "loadGdtSplashAd fetchAndShowIn " + splashAD);
            splashAD.fetchFullScreenAndShowIn(splashContainer);
        }
        // The request is reported in both modes once loading has been started.
        AdReportUtils.getInstance().reportAdRequest(adController);


    }


}
