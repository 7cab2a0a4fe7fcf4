/*
 * Fetches an ad-slot configuration, either from the server or from AdCacheManager's local cache,
 * and uses its advert type and advert source to pick one of eight video-ad loaders across four ad
 * SDKs. The flow runs requestAd, then loadVideoAd, then one load method, then that SDK's load
 * callback, then showVideoAd. showVideoAd plays whichever stored ad field it finds first in a
 * fixed order and adds a show count. Each loader reports request, response, exposure and click
 * events through AdReportUtils. It also forwards playback events to the view as onVideoStart,
 * onVideoComplete, onVideoSkip, onVideoError and closeAdPage. The ad objects live in fields that
 * the SDK callbacks write and that showVideoAd and reshowVideo read, and most view calls are
 * guarded by a null check on mRootView.
 */
package com.garmedex.frame.app.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.seldeno.adlibrary.AdSwitchManager;
import com.seldeno.adlibrary.TtFullVideoLoader;
import com.seldeno.adlibrary.TtRewardVideoLoader;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.utils.AdCacheManager;
import com.seldeno.adlibrary.utils.AdInfoParser;
import com.seldeno.adlibrary.utils.InsertAdHelper;
import com.seldeno.adlibrary.view.AdConfirmDialog;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jess.arms.mvp.BasePresenter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import logging.core.LogBuilder;

/**
 * The presenter gets mModel, used only for getAdConfig, and mRootView, the AdRewardView that
 * receives every playback and page event, from BasePresenter. Its fields hold at most one loaded
 * ad per SDK and format, and showVideoAd decides which one plays.
 */
public class AdRewardPresenter extends BasePresenter<AdRewardModel, AdRewardView> {

    /**
     * 广点通全屏视频
     */
    private UnifiedInterstitialAD gdtFullVideoAd;
    /**
     * 广点通激励
     */
    private RewardVideoAD gdtRewardVideoAd;
    /**
     * Set to true only in the Gdt reward onADLoad callback, and nothing in this class resets it.
     * showVideoAd requires it before taking the Gdt reward branch, so a Gdt reward object that
     * exists but has not finished loading is skipped.
     */
    private boolean gdtRewardLoaded;

    /**
     * 快手全屏视频
     */
    KsFullScreenVideoAd ksFullVideoAd;

    /**
     * Holds the first enabled ad from the Ks reward load callback. showVideoAd plays it with a
     * portrait play config, and the field stays set after it is shown.
     */
    KsRewardVideoAd ksRewardVideoAd;

    /**
     * 百度全屏视频
     */
    FullScreenVideoAd baiduFullVideoAd;
    /**
     * Created and loaded in loadBaiduRewardVideoAd. showVideoAd calls show() on it without passing
     * an activity, unlike the other SDKs' show calls.
     */
    RewardVideoAd baiduRewardVideoAd;

    /**
     * 头条激励
     */
    private TTRewardVideoAd toutiaoRewardVideoAd;
    /**
     * 头条全屏视频
     */
    private TTFullScreenVideoAd toutiaoFullVideoAd;

    List<AdControllerInfo> adInfoList;
    RxErrorHandler rxErrorHandler;
    /**
     * Set to true when a Ks or Toutiao reward video starts playing. The Gdt and Baidu paths never
     * touch it. It is protected, so subclasses can read it.
     */
    protected boolean rewardShown = false;

    /**
     * Hands both collaborators to BasePresenter, which exposes them as mModel and mRootView to
     * every method below.
     */
    public AdRewardPresenter(AdRewardModel model, AdRewardView adRewardView) {
        super(model, adRewardView);
    }


    /**
     * Dispatch is by exact pairs of advert type and advert source, and the branches are checked in
     * order. For example, type 11 with source 20 fails the first five tests and reaches
     * loadKsFullVideoAd. Any other pair, such as type 9 with source 7, matches no branch, so
     * nothing loads and no view callback fires. Callers check that getData() is non-null before
     * calling.
     */
    private void loadVideoAd(AdControllerInfo adControllerInfo) {
        int type = adControllerInfo.getData().getAdvertType();
        int resource = adControllerInfo.getData().getAdvertSource();
        Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-loadVideoAd-144-adType:  " + type + "   resource: " + resource);
        // Type 9 pairs each go to a reward-video loader and type 11 pairs to a full-screen loader,
        // for sources 15, 10, 20 and 4.
        if (type == 9 && resource == 15) {
            //广点通激励视频广告
            loadGdtRewardVideoAd(adControllerInfo);
        } else if (type == 11 && resource == 15) {
            //广点通全屏视频广告
            loadGdtFullVideoAd(adControllerInfo);
        } else if (type == 9 && resource == 10) {
            //头条激励视频广告
            loadToutiaoRewardVideoAd(adControllerInfo);
        } else if (type == 11 && resource == 10) {
            //头条全屏视频广告
            loadToutiaoFullVideoAd(adControllerInfo);
        } else if (type == 9 && resource == 20) {
            //快手激励视频广告
            loadKsRewardVideoAd(adControllerInfo);
        } else if (type == 11 && resource == 20) {
            //快手全屏视频广告
            loadKsFullVideoAd(adControllerInfo);
        } else if (type == 9 && resource == 4) {
            //百度激励视频广告
            loadBaiduRewardVideoAd(adControllerInfo);
        } else if (type == 11 && resource == 4) {
            //百度全屏视频广告
            loadBaiduFullVideoAd(adControllerInfo);
        }
    }

    /**
     * Loads a Baidu full-screen video. When the SDK reports the ad loaded, it goes straight to
     * showVideoAd, which reaches the baiduFullVideoAd branch only if no ad field earlier in its
     * order is set.
     */
    private void loadBaiduFullVideoAd(final AdControllerInfo adControllerInfo) {
        LogUtils.i("MainAd", "loadBDFullVideoAd");
        final AdControllerInfo.DetailBean data = adControllerInfo.getData();
        if (data == null) {
            return;
        }
        // AdParam only carries the app id and advert id from the config. The Baidu constructor
        // below uses just the advert id.
        final AdParam adParam = new AdParam();
        adParam.setAppId(data.getAppId());
        adParam.setAdsId(data.getAdvertId());
        LogUtils.i("MainAd", "loadBDFullVideoAd getAppId " + adParam.getAppId() + " getAdsId " + adParam.getAdsId());
        // The request is reported before the SDK object is built, so an exception in construction
        // or load still leaves a request on record with no response.
        AdReportUtils.getInstance().reportAdRequest(adControllerInfo);
        try {
            // The Baidu ad is built with the application context rather than the view's activity,
            // so it does not depend on mRootView being present at load time.
            baiduFullVideoAd = new FullScreenVideoAd(CommonApplication.getAppContext(), adParam.getAdsId(), new FullScreenVideoAd.FullScreenVideoAdListener() {

                @Override
                public void onAdClick() {
                    LogUtils.i("MainAd", "baidu_fullad rewardVideoAd onAdClicked");
                    AdReportUtils.getInstance().reportAdClick(adControllerInfo, null, null, null);
                }

                @Override
                public void onAdClose(float v) {
                    // Closing the ad only closes the page. Completion is signalled separately
                    // through playCompletion, so a user who closes early gets closeAdPage without
                    // onVideoComplete.
                    if (mRootView != null) {
                        mRootView.closeAdPage();
                    }
                    LogUtils.i("MainAd", "baidu_fullad  rewardVideoAd onAdClose");
                }

                @Override
                public void onAdFailed(String s) {
                    LogUtils.e("MainAd", "baidu_fullad rewardVideoAd onAdFailed " + s);
                    // A failure first tells the view about the error, then closes the page, then
                    // reports a response of 0 with the SDK message as the reason.
                    if (mRootView != null) {
                        mRootView.onVideoError();
                        mRootView.closeAdPage();
                    }
                    AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, s);
                }

                @Override
                public void onAdLoaded() {
                    // A response of 1 with no message marks a successful fill, and the same
                    // convention is used by every loader in this class.
                    AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 1, null);
                    showVideoAd(adControllerInfo.getData().getAdvertSeatCode(), adControllerInfo.getData().getAdvertId());
                }

                @Override
                public void onAdShow() {
                    // The exposure report and onVideoStart fire when the SDK says the ad is on
                    // screen, not when it is loaded.
                    AdReportUtils.getInstance().reportAdExposure(adControllerInfo, null, null, null);
                    if (mRootView != null) {
                        mRootView.onVideoStart();
                    }
                }

                @Override
                public void onAdSkip(float v) {
                    // A skip is forwarded as onVideoSkip only. The page is closed later, when
                    // onAdClose arrives.
                    if (mRootView != null) {
                        mRootView.onVideoSkip();
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }

                @Override
                public void playCompletion() {
                    LogUtils.i("MainAd", "baidu_fullad rewardVideoAd playCompletion  ----  -- ");
                    if (mRootView != null) {
                        mRootView.onVideoComplete();
                    }
                }
            });
            baiduFullVideoAd.load();
        } catch (Exception e) {
            // An Exception from constructing or loading the ad is only printed. The view gets no
            // error or close call, so the page stays open.
            e.printStackTrace();
        }
    }

    /**
     * 激励视频·广告（百度）
     */
    private void loadBaiduRewardVideoAd(final AdControllerInfo adControllerInfo) {
        // Loads a Baidu reward video with the same callback wiring as the full-screen variant.
        // Here, though, the request is reported inside the try block, just before construction.
        final AdControllerInfo.DetailBean data = adControllerInfo.getData();
        if (data == null) {
            return;
        }
        final AdParam adParam = new AdParam();
        adParam.setAppId(data.getAppId());
        adParam.setAdsId(data.getAdvertId());

        try {
            AdReportUtils.getInstance().reportAdRequest(adControllerInfo);
            baiduRewardVideoAd = new RewardVideoAd(CommonApplication.getAppContext(), adParam.getAdsId(), new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    AdReportUtils.getInstance().reportAdExposure(adControllerInfo, null, null, null);
                    if (mRootView != null) {
                        mRootView.onVideoStart();
                    }
                }

                @Override
                public void onAdClick() {
                    LogUtils.i("MainAd", "baidu_reward rewardVideoAd onAdClicked");
                    AdReportUtils.getInstance().reportAdClick(adControllerInfo, null, null, null);
                }

                // The reward verification result is ignored, and the view learns of completion
                // only through playCompletion.
                @Override
                public void onRewardVerify(boolean b) {

                }

                @Override
                public void onAdFailed(String s) {
                    LogUtils.e("MainAd", "baidu_reward rewardVideoAd onAdFailed " + s);
                    if (mRootView != null) {
                        mRootView.onVideoError();
                        mRootView.closeAdPage();
                    }
                    AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, s);
                }

                @Override
                public void onVideoDownloadSuccess() {

                }

                @Override
                public void onVideoDownloadFailed() {

                }

                @Override
                public void playCompletion() {
                    LogUtils.i("MainAd", "baidu_reward rewardVideoAd playCompletion  ----  -- ");
                    // playCompletion is the only place this path calls onVideoComplete, so a
                    // skipped or failed video never reports completion.
                    if (mRootView != null) {
                        mRootView.onVideoComplete();
                    }
                }

                @Override
                public void onAdClose(float v) {
                    if (mRootView != null) {
                        mRootView.closeAdPage();
                    }
                    LogUtils.i("MainAd", "baidu_reward  rewardVideoAd onAdClose");
                }

                @Override
                public void onAdLoaded() {
                    AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 1, null);
                    showVideoAd(adControllerInfo.getData().getAdvertSeatCode(), adControllerInfo.getData().getAdvertId());
                }

                @Override
                public void onAdSkip(float v) {
                    if (mRootView != null) {
                        mRootView.onVideoSkip();
                    }
                }
            });
            baiduRewardVideoAd.setDownloadAppConfirmPolicy(3);
            // The download-confirm policy is set before load(), and any Exception from either call
            // falls into the catch below.
            baiduRewardVideoAd.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频·广告（快手联盟）
     */
    private void loadKsRewardVideoAd(final AdControllerInfo adControllerInfo) {
        // Loads a Ks reward video through KsAdSDK's load manager, picks the first usable ad from
        // the returned list, wires its playback listener and then shows it.
        final AdControllerInfo.DetailBean data = adControllerInfo.getData();
        if (data == null) {
            return;
        }
        final AdParam adParam = new AdParam();
        adParam.setAppId(data.getAppId());
        adParam.setAdsId(data.getAdvertId());
        // The advert id must parse as a long to build the KsScene. This parse happens before the
        // try block, so a non-numeric id throws NumberFormatException out of this method, and no
        // request is reported.
        KsScene scene = new KsScene.Builder(Long.parseLong(adParam.getAdsId())).build();
        try {
            AdReportUtils.getInstance().reportAdRequest(adControllerInfo);
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

                // Load errors are reported as code and message joined by an underscore. For
                // example, code 40003 with message "no ad" is sent as "40003_no ad".
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("MainAd", "ks_reward  onError " + s + " --" + i);
                    if (mRootView != null) {
                        mRootView.onVideoError();
                        mRootView.closeAdPage();
                    }
                    AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, i + "_" + s);
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                    // A null list reports a failed response and returns without closing the page
                    // or telling the view.
                    if (list == null) {
                        AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, "adList == null");
                        Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onRewardVideoAdLoad-686-");
                        return;
                    }
                    // If the host activity is already finishing, the result is dropped without any
                    // response report, so the ad is neither stored nor shown.
                    if (mRootView != null && mRootView.getActivity().isFinishing()) {
                        Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onRewardVideoAdLoad-788-" + "time_out");
                        return;
                    }

                    boolean isEnableAdExist = false;
                    // An empty list skips the success report and the loop, leaves isEnableAdExist
                    // false, and ends in closeAdPage below.
                    if (list.size() > 0) {
                        // Success is reported as soon as the list is non-empty, even if none of
                        // its ads turns out to be enabled.
                        AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 1, null);
                        for (final KsRewardVideoAd ad : list) {
                            // Only the first non-null ad that reports isAdEnable is kept and
                            // wired, and the break stops the search. With a list of [disabled,
                            // enabled, enabled], the second ad is used.
                            if (ad != null && ad.isAdEnable()) {
                                ksRewardVideoAd = ad;
                                isEnableAdExist = true;
                                ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                    @Override
                                    public void onVideoPlayStart() {
                                        LogUtils.i("MainAd", "ks_reward  rewardVideoAd show");
                                        AdReportUtils.getInstance().reportAdExposure(adControllerInfo, null, null, null);
                                        if (mRootView != null) {
                                            mRootView.onVideoStart();
                                        }
                                        rewardShown = true;
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        LogUtils.i("MainAd", "presenter onVideoPlayEnd  ----  -- ");
                                        if (mRootView != null) {
                                            mRootView.onVideoComplete();
                                        }
                                    }

                                    // A playback error tells the view and closes the page, but it
                                    // sends no response report, because success was already
                                    // reported at load time.
                                    @Override
                                    public void onVideoPlayError(int i, int i1) {
                                        LogUtils.e("MainAd", "ks_reward  onError " + i + " --" + i1);
                                        if (mRootView != null) {
                                            mRootView.onVideoError();
                                            mRootView.closeAdPage();
                                        }
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        if (mRootView != null) {
                                            mRootView.closeAdPage();
                                        }
                                        LogUtils.i("MainAd", "ks_reward  rewardVideoAd close");
                                    }

                                    @Override
                                    public void onRewardStepVerify(int i, int i1) {
                                        LogUtils.i("MainAd", "ks_reward  onRewardStepVerify");
                                    }

                                    // Skipping to the end is forwarded as onVideoSkip. Completion
                                    // still comes only from onVideoPlayEnd.
                                    @Override
                                    public void onVideoSkipToEnd(long l) {
                                        if (mRootView != null) {
                                            mRootView.onVideoSkip();
                                        }
                                    }

                                    // Reward verification is only logged, so the view's notion of
                                    // a reward rests on onVideoComplete.
                                    @Override
                                    public void onRewardVerify() {
                                        LogUtils.i("MainAd", "ks_reward  onRewardVerify");
                                    }

                                    @Override
                                    public void onExtraRewardVerify(int i) {
                                        LogUtils.i("MainAd", "ks_reward  onExtraRewardVerify");
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        LogUtils.i("MainAd", "ks_reward  onAdClicked");
                                        AdReportUtils.getInstance().reportAdClick(adControllerInfo, null, null, null);
                                    }
                                });
                                break;
                            }
                        }
                    }
                    if (isEnableAdExist) {
                        // The seat code and advert id passed here become the key for
                        // AdCacheManager's show count in showVideoAd.
                        showVideoAd(adControllerInfo.getData().getAdvertSeatCode(), adControllerInfo.getData().getAdvertId());
                        return;
                    } else {
                        // When no enabled ad was found, the page is closed only if the view is
                        // still attached. Otherwise the callback simply returns.
                        if (mRootView != null) {
                            LogUtils.e("MainAd", "ks_reward  onRewardVideoAdLoad  -- no ad enable");
                            mRootView.closeAdPage();
                            return;
                        }
                    }
                }

                // The result callback is left empty, and all handling happens in
                // onRewardVideoAdLoad.
                @Override
                public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏视频·广告（快手）
     */
    private void loadKsFullVideoAd(final AdControllerInfo adControllerInfo) {
        // Loads a Ks full-screen video. Its null-list, finishing-activity and empty-list handling
        // mirrors the Ks reward loader.
        LogUtils.i("MainAd", "loadKSFullVideoAd");
        final AdControllerInfo.DetailBean data = adControllerInfo.getData();
        if (data == null) {
            return;
        }
        final AdParam adParam = new AdParam();
        adParam.setAppId(data.getAppId());
        adParam.setAdsId(data.getAdvertId());
        LogUtils.i("MainAd", "loadKSFullVideoAd getAppId " + adParam.getAppId() + " getAdsId " + adParam.getAdsId());
        // The scene is built and the request reported outside the try block, so a non-numeric
        // advert id throws here before anything is reported.
        KsScene scene = new KsScene.Builder(Long.parseLong(adParam.getAdsId())).build();
        AdReportUtils.getInstance().reportAdRequest(adControllerInfo);
        try {
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("MainAd", "FullVideoAd loadKSFullVideoAd onError" + s + "--" + i);
                    if (mRootView != null) {
                        mRootView.onVideoError();
                        mRootView.closeAdPage();
                    }
                    AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, i + "_" + s);
                }

                @Override
                public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                    // A null list reports failure and returns, and the page stays open.
                    if (adList == null) {
                        Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onRewardVideoAdLoad-" + "adList == null" + "-");
                        AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, "adList == null");
                        return;
                    }
                    if (mRootView != null && mRootView.getActivity().isFinishing()) {
                        Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onFullScreenVideoAdLoad-" + "isFinishing");
                        return;
                    }
                    boolean isEnableAdExist = false;
                    // Success is reported whenever the list is non-empty, before checking whether
                    // any ad in it is enabled.
                    if (adList.size() > 0) {
                        AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 1, null);
                        for (KsFullScreenVideoAd ad : adList) {
                            if (ad != null && ad.isAdEnable()) {
                                ksFullVideoAd = ad;
                                isEnableAdExist = true;
                                // The listener is attached to the stored field, which now points
                                // at the chosen ad, so callbacks from this ad drive the view.
                                ksFullVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        AdReportUtils.getInstance().reportAdClick(adControllerInfo, null, null, null);
                                        LogUtils.i("MainAd", " ks_onAdClicked RewardOrFullVideoAdPresenter click");
                                    }

                                    @Override
                                    public void onPageDismiss() {
                                        LogUtils.i("MainAd", "ks RewardOrFullVideoAdPresenter onPageDismiss");
                                        if (mRootView != null) {
                                            mRootView.closeAdPage();
                                        }
                                    }

                                    @Override
                                    public void onVideoPlayError(int i, int i1) {
                                        LogUtils.i("MainAd", "ks onVideoPlayError ---");
                                        if (mRootView != null) {
                                            mRootView.onVideoError();
                                            mRootView.closeAdPage();
                                        }
                                    }

                                    @Override
                                    public void onVideoPlayEnd() {
                                        LogUtils.i("MainAd", "ks onVideoPlayEnd complete");
                                        if (mRootView != null) {
                                            mRootView.onVideoComplete();
                                        }
                                    }

                                    @Override
                                    public void onVideoPlayStart() {
                                        LogUtils.i("MainAd", "ks onVideoPlayStart show");
                                        AdReportUtils.getInstance().reportAdExposure(adControllerInfo, null, null, null);
                                        if (mRootView != null) {
                                            mRootView.onVideoStart();
                                        }
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                        if (mRootView != null) {
                                            mRootView.onVideoSkip();
                                        }
                                        LogUtils.i("MainAd", "ks onSkippedVideo close");
                                    }
                                });
                                break;
                            }
                        }
                    }
                    // With no enabled ad, the page is closed and nothing is played or counted.
                    if (isEnableAdExist) {
                        showVideoAd(adControllerInfo.getData().getAdvertSeatCode(), adControllerInfo.getData().getAdvertId());
                    } else {
                        LogUtils.e("MainAd", "ks_full  onRewardVideoAdLoad  -- no ad enable");
                        if (mRootView != null) {
                            mRootView.closeAdPage();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //广点通激励视频广告
    private void loadGdtRewardVideoAd(final AdControllerInfo adControllerInfo) {
        // Loads a Gdt reward video bound to the view's activity. The callback order sets
        // gdtRewardLoaded before calling showVideoAd, which is what lets showVideoAd pick this ad.
        LogUtils.i("MainAd", "loadGdtRewardVideoAd");
        AdControllerInfo.DetailBean data = adControllerInfo.getData();
        if (data == null) {
            return;
        }
        LogUtils.i("MainAd", "loadGdtRewardVideoAd getAdsId " + data.getAdvertId());
        // The last constructor argument turns sound on only when isVolumeOn() equals 1. Any other
        // value, such as 0 or 2, gives false.
        gdtRewardVideoAd = new RewardVideoAD(mRootView.getActivity(), data.getAdvertId(), new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADLoad-238-");
                AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 1, null);

                // The flag must be set before showVideoAd runs, because its Gdt branch checks
                // gdtRewardLoaded first.
                gdtRewardLoaded = true;
                showVideoAd(data.getAdvertSeatCode(), data.getAdvertId());
            }

            @Override
            public void onVideoCached() {
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoCached-245-");
            }

            @Override
            public void onADShow() {
                // onADShow only reports exposure, while onADExpose tells the view the video
                // started. The two events are split between these callbacks.
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADShow-250-", "广点通 激励视频 onADShow");
                AdReportUtils.getInstance().reportAdExposure(adControllerInfo, null, null, null);

            }

            @Override
            public void onADExpose() {
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADExpose-258-", "广点通 激励视频 onADExpose");
                if (mRootView != null) {
                    mRootView.onVideoStart();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Being granted the reward is what counts as completion on this path, so the
                // view's onVideoComplete fires from onReward.
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onReward-265-", "广点通 激励视频 onReward 激励成功");
                if (mRootView != null) {
                    mRootView.onVideoComplete();
                }
            }

            @Override
            public void onADClick() {
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADClick-271-");
                AdReportUtils.getInstance().reportAdClick(adControllerInfo, null, null, null);

            }

            @Override
            public void onVideoComplete() {
                // The SDK's own video-complete event is only logged, so playing to the end without
                // a reward grant does not reach the view.
                LogUtils.i("MainAd", "presenter loadGdtRewardVideoAd ---onVideoComplete ----  -- ");
            }

            @Override
            public void onADClose() {
                LogUtils.i("MainAd", "presenter loadGdtRewardVideoAd ---onADClose ----  -- ");
                if (mRootView != null) {
                    mRootView.closeAdPage();
                }

            }

            @Override
            public void onError(AdError adError) {
                LogUtils.e("MainAd", "广点通 激励视频 onError adError.getErrorMsg() =   " + adError.getErrorMsg());
                // The failure reason is prefixed with the config's code rather than the SDK error
                // code. For example, config code 200 with message "timeout" is sent as
                // "200_timeout".
                AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, adControllerInfo.getCode() + "_" + adError.getErrorMsg());
                if (mRootView != null) {
                    mRootView.onVideoError();
                    mRootView.closeAdPage();
                }
            }
        }, data.isVolumeOn() == 1);
        // The confirmation dialog is installed only when AdSwitchManager's download-confirm switch
        // is on. Otherwise the SDK handles download prompts itself.
        if (AdSwitchManager.getInstance().isDownloadConfirmOn()) {
            gdtRewardVideoAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                    // The SDK's info string is parsed by AdInfoParser for display, and the SDK
                    // callback is handed to the dialog, so the user's choice is passed back to the
                    // SDK through it.
                    new AdConfirmDialog(activity, AdInfoParser.parse(s), downloadConfirmCallBack, new AdConfirmDialog.AdConfirmListener() {

                        @Override
                        public void openPrivacyPolicy(String url) {
                            Intent intent = new Intent(mRootView.getActivity(), SimpleWebActivity.class);
                            intent.putExtra("webView", url);
                            intent.putExtra("title", "隐私政策");
                            // FLAG_ACTIVITY_NEW_TASK is added to the intent before the policy page
                            // is started from the view's activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mRootView.getActivity().startActivity(intent);
                        }

                        @Override
                        public void onConfirmData(String appName, String appDeveloper, String version) {
                            LogUtils.i("MainAd", "GDTADHelper onLoadData appName getGdtSecondConfirm " + appName);
                        }
                    }).show();
                }
            });
        }
        // The request is reported after loadAD(), so a load callback that fires synchronously
        // would report its response before the request.
        gdtRewardVideoAd.loadAD();
        AdReportUtils.getInstance().reportAdRequest(adControllerInfo);
    }

    //广点通全屏视频广告
    public void loadGdtFullVideoAd(final AdControllerInfo adControllerInfo) {
        // Loads a Gdt full-screen video. The media listener is attached in onADReceive, and the ad
        // is shown from there. This is the only public loader, and it returns early without a view
        // because the ad needs the view's activity.
        LogUtils.e("MainAd", "loadGDTFullVideoAd--获取到的bean " + adControllerInfo.getData().toString());
        if (null == mRootView) {
            return;
        }
        AdControllerInfo.DetailBean data = adControllerInfo.getData();
        if (data == null) {
            return;
        }
        AdParam adParam = new AdParam();
        adParam.setAppId(data.getAppId());
        adParam.setAdsId(data.getAdvertId());
        // Any previous full-screen ad is closed, destroyed and cleared before a new one replaces
        // it, so only one instance exists at a time.
        if (gdtFullVideoAd != null) {
            gdtFullVideoAd.close();
            gdtFullVideoAd.destroy();
            gdtFullVideoAd = null;
        }
        gdtFullVideoAd = new UnifiedInterstitialAD(mRootView.getActivity(), adParam.getAdsId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.i("MainAd", "广点通全屏FullVideoAd onADReceive ");
                // The media listener is attached once the ad is received, before showVideoAd
                // starts playback, so video errors and completion during play reach the view.
                gdtFullVideoAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoError(AdError adError) {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoError-378-");
                        if (mRootView != null) {
                            mRootView.onVideoError();
                            mRootView.closeAdPage();
                        }
                    }



                    @Override
                    public void onVideoComplete() {
                        LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter onVideoComplete ");
                        if (mRootView != null) {
                            // Completion can be sent twice on this path: once here and again from
                            // onADClosed below.
                            mRootView.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoInit-342-");
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoLoading-347-");
                    }

                    @Override
                    public void onVideoReady(long l) {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoReady-352-");
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoStart-357-");
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.exi(Logger.ZYTAG,"RewardOrFullVideoAdPresenter-onVideoPause-362-");
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoPageOpen-386-");
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter onVideoPageClose ");
                        if (mRootView != null) {
                            mRootView.closeAdPage();
                        }
                    }
                });
                // Playback starts before the success response is reported, the reverse of the
                // order used by the other loaders.
                showVideoAd(data.getAdvertSeatCode(), data.getAdvertId());

                AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 1, null);
            }

            @Override
            public void onADExposure() {
                if (mRootView != null) {
                    // Exposure hides the loading indicator and calls onFullVideoShow rather than
                    // onVideoStart.
                    mRootView.hideLoading();
                    mRootView.onFullVideoShow();
                }
                AdReportUtils.getInstance().reportAdExposure(adControllerInfo, null, null, null);
            }

            @Override
            public void onADClicked() {
                AdReportUtils.getInstance().reportAdClick(adControllerInfo, null, null, null);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADClosed() {
                LogUtils.i("MainAd", "GDTFullVideoAdActivity onADClosed 广告关闭了 ");
                if (mRootView != null) {
                    // Closing the ad always counts as completion here, even if the user closed it
                    // early, and then the page is closed.
                    mRootView.onVideoComplete();
                    mRootView.closeAdPage();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoCached-401-");
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtils.e("MainAd", "RewardOrFullVideoAdPresenter 广点通全屏FullVideoAd onError " + error.getErrorCode() + " errormsg " + error.getErrorMsg());
                if (mRootView != null) {
                    // This path closes the page before sending the error, the opposite order from
                    // the other failure handlers. The reason is the SDK code and message, for
                    // example "5004_no fill".
                    mRootView.closeAdPage();
                    mRootView.onVideoError();
                }
                AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, error.getErrorCode() + "_" + error.getErrorMsg());

            }
        });
        // Autoplay is muted unless isVolumeOn() equals 1, which keeps it consistent with the sound
        // flag on the Gdt reward path.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(data.isVolumeOn() == 1 ? false : true)
                .build();
        gdtFullVideoAd.setVideoOption(videoOption);
        gdtFullVideoAd.setMinVideoDuration(5);
        gdtFullVideoAd.setMaxVideoDuration(30);
        // Uses the same download-confirm wiring as the Gdt reward loader, under the same switch.
        if (AdSwitchManager.getInstance().isDownloadConfirmOn()) {
            gdtFullVideoAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
                    new AdConfirmDialog(activity, AdInfoParser.parse(s), downloadConfirmCallBack, new AdConfirmDialog.AdConfirmListener() {

                        @Override
                        public void openPrivacyPolicy(String url) {
                            Intent intent = new Intent(mRootView.getActivity(), SimpleWebActivity.class);
                            intent.putExtra("webView", url);
                            intent.putExtra("title", "隐私政策");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mRootView.getActivity().startActivity(intent);
                        }

                        @Override
                        public void onConfirmData(String appName, String appDeveloper, String version) {
                            LogUtils.i("MainAd", "GDTADHelper onLoadData appName getGdtSecondConfirm " + appName);
                        }
                    }).show();
                }
            });
        }
        gdtFullVideoAd.loadFullScreenAD();
        AdReportUtils.getInstance().reportAdRequest(adControllerInfo);

    }

    /**
     * 头条视频全屏广告位
     */
    private void loadToutiaoFullVideoAd(final AdControllerInfo adControllerInfo) {
        // Loads a Toutiao full-screen video through TtFullVideoLoader. The loaded ad is stored,
        // given its interaction listener and download listener, and then shown.
        LogUtils.i("MainAd", "loadToutiaoFullVideoAd");
        AdControllerInfo.DetailBean data = adControllerInfo.getData();
        if (data == null) {
            return;
        }
        final AdParam adParam = new AdParam();
        adParam.setAppId(data.getAppId());
        adParam.setAdsId(data.getAdvertId());
        LogUtils.i("MainAd", "loadToutiaoFullVideoAd getAppId " + adParam.getAppId() + " getAdsId " + adParam.getAdsId());
        // The loader receives only AdParam, so the app id and advert id copied from the config are
        // all it has to work with.
        TtFullVideoLoader ttFullVideoLoader = new TtFullVideoLoader(adParam, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String s) {
                LogUtils.e("MainAd", "FullVideoAd loadToutiaoFullVideoAd onError" + code + "--" + s);
                if (mRootView != null) {
                    mRootView.onVideoError();
                    mRootView.closeAdPage();
                }
                AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, code + "_" + s);

            }

            // Both cache callbacks are empty, so display starts from onFullScreenVideoAdLoad
            // without waiting for the video to cache.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.i("MainAd", "Toutiao FullVideoAd loaded");
                // A null ad is stored as null, and then nothing further happens: no response
                // report, no view call, and the page stays open.
                toutiaoFullVideoAd = ad;
                if (toutiaoFullVideoAd != null) {
                    toutiaoFullVideoAd
                            .setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    LogUtils.i("MainAd", "Toutiao FullVideoAd show");
                                    if (mRootView != null) {
                                        // Show is signalled as onFullVideoShow, as on the Gdt full
                                        // path, rather than the onVideoStart used by reward paths.
                                        mRootView.onFullVideoShow();
                                    }
                                    AdReportUtils.getInstance().reportAdExposure(adControllerInfo, null, null, null);
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    LogUtils.i("MainAd", "FullVideoAd bar click");
                                    AdReportUtils.getInstance().reportAdClick(adControllerInfo, null, null, null);
                                }

                                @Override
                                public void onAdClose() {
                                    LogUtils.i("MainAd", "Toutiao FullVideoAd close");
                                    if (mRootView != null) {

                                        // Closing counts as completion and then closes the page,
                                        // so onVideoComplete may arrive twice if the video also
                                        // played to the end.
                                        mRootView.onVideoComplete();
                                        mRootView.closeAdPage();
                                    }
                                }

                                @Override
                                public void onVideoComplete() {
                                    LogUtils.i("MainAd", "Toutiao FullVideoAd complete");
                                    if (mRootView != null) {
                                        mRootView.onVideoComplete();
                                    }
                                }

                                @Override
                                public void onSkippedVideo() {
                                    if (mRootView != null) {
                                        mRootView.onVideoSkip();
                                    }
                                    LogUtils.i("MainAd", "Toutiao FullVideoAd skipped");
                                }
                            });
                    // The download listener only logs failures, and every other download state is
                    // ignored.
                    toutiaoFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadPaused(long l, long l1, String s, String s1) {

                        }

                        @Override
                        public void onDownloadFailed(long l, long l1, String s, String s1) {
                            LogUtils.e("MainAd", "Toutiao onDownloadFailed: ");
                        }

                        @Override
                        public void onDownloadFinished(long l, String s, String s1) {

                        }

                        @Override
                        public void onInstalled(String s, String s1) {

                        }
                    });
                    // showVideoAd plays this ad only if gdtRewardLoaded is false, because the Gdt
                    // reward branch is checked before the Toutiao full branch.
                    showVideoAd(data.getAdvertSeatCode(), data.getAdvertId());

                    AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 1, null);
                }
            }
        });
        ttFullVideoLoader.load();
        AdReportUtils.getInstance().reportAdRequest(adControllerInfo);
    }

    /**
     * 头条激励视频广告位
     */
    private void loadToutiaoRewardVideoAd(final AdControllerInfo adControllerInfo) {
        // Loads a Toutiao reward video through TtRewardVideoLoader. Success is reported as soon as
        // the ad object arrives, before its listeners are set or it is shown.
        AdParam adParam = new AdParam();
        AdControllerInfo.DetailBean data = adControllerInfo.getData();
        if (data == null) {
            return;
        }
        adParam.setAppId(data.getAppId());
        adParam.setAdsId(data.getAdvertId());
        TtRewardVideoLoader rewardVideoLoader = new TtRewardVideoLoader(adParam, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int i, String s) {
                LogUtils.e("MainAd", "tt_reward  onError " + s + " --" + i);
                if (mRootView != null) {
                    mRootView.onVideoError();
                    mRootView.closeAdPage();
                }
                AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, i + "_" + s);

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.i("MainAd", "tt_reward  rewardVideoAd loaded");
                // The ad is stored without a null check, and the listener call that follows relies
                // on the SDK passing a non-null ad.
                toutiaoRewardVideoAd = ad;
                AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 1, null);
                toutiaoRewardVideoAd
                        .setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                LogUtils.i("MainAd", "tt_reward  rewardVideoAd show");
                                if (mRootView != null) {
                                    mRootView.onVideoStart();
                                }
                                // rewardShown is set after the view is told the video started, and
                                // before exposure is reported.
                                rewardShown = true;
                                AdReportUtils.getInstance().reportAdExposure(adControllerInfo, null, null, null);
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                LogUtils.i("MainAd", "tt_reward  rewardVideoAd bar click");
                                AdReportUtils.getInstance().reportAdClick(adControllerInfo, null, null, null);
                            }

                            @Override
                            public void onAdClose() {
                                LogUtils.i("MainAd", "presenter loadTouTiaoRwardVideoAd ---onAdClose ----  -- ");
                                // Closing only closes the page. Completion comes from
                                // onVideoComplete, so an early close leaves no completion event.
                                if (mRootView != null)
                                    mRootView.closeAdPage();
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtils.i("MainAd", "presenter loadTouTiaoRwardVideoAd ---onVideoComplete ----  -- ");
                                LogUtils.i("MainAd", "tt_reward  rewardVideoAd complete");
                                if (mRootView != null) {
                                    mRootView.onVideoComplete();
                                }
                            }

                            @Override
                            public void onVideoError() {
                                LogUtils.i("MainAd", "tt_reward  rewardVideoAd error");
                                if (mRootView != null) {
                                    mRootView.onVideoError();
                                    mRootView.closeAdPage();
                                }
                                // A playback error adds a second response report, this time 0 with
                                // reason "onVideoError", after the earlier success report for the
                                // same config.
                                AdReportUtils.getInstance().reportAdResponse(adControllerInfo, 0, "onVideoError");
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                // Reward verification is only logged with all of its fields, and
                                // nothing is sent to the view.
                                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onRewardVerify-609-", rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                            }

                            @Override
                            public void onRewardArrived(boolean b, int i, Bundle bundle) {

                            }

                            @Override
                            public void onSkippedVideo() {
                                LogUtils.i("MainAd", "tt_reward  rewardVideoAd has onSkippedVideo");
                                if (mRootView != null) {
                                    mRootView.onVideoSkip();
                                }
                            }

                        });
                // The download listener only logs state changes for paused, failed, finished and
                // installed downloads.
                toutiaoRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.i("MainAd", "tt_reward  下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.i("MainAd", "tt_reward  下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.i("MainAd", "tt_reward  下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.i("MainAd", "tt_reward  安装完成，点击下载区域打开");
                    }
                });
                // The Toutiao reward branch in showVideoAd comes after the Gdt reward and Toutiao
                // full branches, so either of those, if set, takes precedence.
                showVideoAd(data.getAdvertSeatCode(), data.getAdvertId());
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.i("MainAd", "tt_reward rewardVideoAd video cached");
            }
        });
        // As on the other Toutiao and Gdt paths, the request is reported after the load call is
        // issued.
        rewardVideoLoader.load();
        AdReportUtils.getInstance().reportAdRequest(adControllerInfo);
    }

    /**
     * Plays the stored Gdt reward ad again if it has not been shown and is still valid, and tells
     * the view onVideoInvalid otherwise. Ads from other SDKs are never replayed here, and a null
     * Gdt ad makes this a no-op.
     */
    public void reshowVideo() {
        if (gdtRewardVideoAd != null) {
            Logger.i(Logger.TAG, "dev_user", "RewardOrFullVideoAdPresenter ---reshowVideo  --91 --  rewardVideoAD.hasShown()  = " + gdtRewardVideoAd.hasShown());
            if (!gdtRewardVideoAd.hasShown()) {
                if (gdtRewardVideoAd.isValid()) {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                    // Unlike showVideoAd, this path does not call addShowCount, so a play started
                    // here is not counted.
                    gdtRewardVideoAd.showAD();
                } else {
                    if (mRootView != null) {
                        mRootView.onVideoInvalid();
                    }
                }
            } else {
                if (mRootView != null) {
                    mRootView.onVideoInvalid();
                }
            }
        }
    }


    /**
     * Gets the config for adCode and starts a video load. With openNet false, only the cache is
     * consulted. With openNet true, the server is asked first and the cache is the fallback on
     * error or on a non-200 code. Every path either calls loadVideoAd or closes the page, except a
     * missing view on the network path, which returns silently.
     */
    public void requestAd(final String adCode, boolean openNet) {
        // The offline path reads the cache with false as the second argument, while the network
        // fallbacks below pass true.
        if (!openNet) {
            //优先加载缓存内容
            AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdInfo(adCode, false);
            if (null != adControllerInfo && adControllerInfo.getData() != null) {
                // The cache config is loaded only when canShow(adCode) allows it. If canShow
                // refuses, the page is closed.
                if (AdCacheManager.getInstance().canShow(adCode)) {
                    loadVideoAd(adControllerInfo);
                } else if (mRootView != null) {
                    mRootView.closeAdPage();
                }
            } else {
                // Without a cached config, or with one whose data is null, there is nothing to
                // load, so the page closes.
                LogUtils.e("MainAd", "激励视频广告无配置！requestConfig false ");
                if (mRootView != null) {
                    mRootView.closeAdPage();
                }
            }
        } else {
            // The network path needs the view up front, because the error handler is built with
            // the view's activity.
            if (null == mRootView) {
                return;
            }
            // The config request runs on the io scheduler and the result is delivered on the
            // Android main thread, so loadVideoAd and every view call below run on the main
            // thread.
            mModel.getAdConfig(adCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler
                            .builder()
                            .with(mRootView.getActivity())
                            .responseErrorListener(new ResponseErrorListener() {
                                @Override
                                public void handleResponseError(Context context, Throwable t) {
                                    Logger.exi("MainAd", "AdRewardPresenter  handleResponseError   : " + t.getMessage());
                                    //请求失败时优先加载缓存内容，无缓存内容则关闭广告页面
                                    AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdInfo(adCode, true);
                                    // On a request error, the cached config is used if it has
                                    // data. Otherwise the page closes.
                                    if (null != adControllerInfo && adControllerInfo.getData() != null) {
                                        // Advert type 2 is not a video here. It is handed to
                                        // InsertAdHelper as an insert ad with the fixed place
                                        // "vip_close_insert_place", and the reward page closes
                                        // immediately.
                                        if (adControllerInfo.getData().getAdvertType() == 2) {
                                            if (mRootView != null) {
                                                new InsertAdHelper().showInsertAd(mRootView.getActivity(), adCode, "vip_close_insert_place");
                                                mRootView.closeAdPage();
                                            }
                                        } else {
                                            // A config that canShow refuses is never loaded, and
                                            // the log message treats that refusal as the
                                            // display-count limit having been exceeded.
                                            if (AdCacheManager.getInstance().canShow(adCode)) {
                                                loadVideoAd(adControllerInfo);
                                                if (mRootView != null) {
                                                    // The success message is shown right after the load
                                                    // is started, before the SDK has returned anything,
                                                    // so it can appear even when the load later fails.
                                                    mRootView.showMessage("ad_success_notice");
                                                }
                                            } else {
                                                LogUtils.e("MainAd", "后台异常 超过显示次数限制！");
                                                if (mRootView != null) {
                                                    mRootView.closeAdPage();
                                                }
                                            }
                                        }
                                    } else {
                                        LogUtils.e("MainAd", "后台异常 激励视频广告无配置！");
                                        if (mRootView != null) {
                                            mRootView.closeAdPage();
                                        }
                                    }

                                }
                            })
                            .build()) {
                        @Override
                        public void onNext(AdControllerInfo adControllerInfo) {
                            if (adControllerInfo != null) {
                                LogBuilder.tag("MainAd").info("AdRewardPresenter  success 后台数据 返回对象 : " + adControllerInfo.getData());
                            }
                            // Only a non-null result whose code is exactly 200 is treated as
                            // fresh. Any other code, such as 500, falls through to the cache
                            // fallback at the end.
                            if (null != adControllerInfo && adControllerInfo.getCode() == 200) {
                                // The cache is read once, before saving, so the comparison below
                                // sees the old times even when an empty cache was just filled.
                                AdControllerInfo cacheAdControllerInfo = AdCacheManager.getInstance().getAdInfo(adCode, false);
                                if (null != adControllerInfo.getData()) {
                                    LogBuilder.tag("MainAd").debug("InsertPagePresenter  onNext 后台数据 adCode : " + adControllerInfo.getData().toString());
                                    //缓存为空 直接保存
                                    if (cacheAdControllerInfo == null) {
                                        AdCacheManager.getInstance().saveAdInfo(adCode, adControllerInfo);
                                    }
                                    String newupdateTime = adControllerInfo.getData().getUpdateTime();
                                    String updateAdPlaceTime = adControllerInfo.getData().getUpdateAdPlaceTime();
                                    // Empty strings stand in for missing cached times, so a config
                                    // with no cached entry always differs from non-empty server
                                    // times.
                                    String oldupdateTime = "";
                                    String oldUpdateAdPlaceTime = "";
                                    //如果缓存不为空，取缓存中的更新时间，与服务器返回的比较
                                    if (cacheAdControllerInfo != null && cacheAdControllerInfo.getData() != null) {
                                        oldupdateTime = cacheAdControllerInfo.getData().getUpdateTime();
                                        oldUpdateAdPlaceTime = cacheAdControllerInfo.getData().getUpdateAdPlaceTime();
                                    }
                                    //如果信息更改 直接保存
                                    if (!TextUtils.isEmpty(newupdateTime) && !TextUtils.isEmpty(updateAdPlaceTime)) {
                                        // The config is saved again when either time differs from
                                        // the cache. For example, cached updateTime "t1" with
                                        // server "t2" and equal place times gets saved, while an
                                        // empty server time on either field skips this save.
                                        if (!newupdateTime.equals(oldupdateTime) || !updateAdPlaceTime.equals(oldUpdateAdPlaceTime)) {
                                            AdCacheManager.getInstance().saveAdInfo(adCode, adControllerInfo);
                                        }

                                    }

                                    // The branching that follows uses the server's object, not the
                                    // cached copy, even when the cache held different data.
                                    if (adControllerInfo.getData().getAdvertType() == 2) {
                                        if (mRootView != null) {
                                            new InsertAdHelper().showInsertAd(mRootView.getActivity(), adCode, "vip_close_insert_place");
                                            mRootView.closeAdPage();
                                        }
                                    } else {
                                        if (AdCacheManager.getInstance().canShow(adCode)) {
                                            loadVideoAd(adControllerInfo);
                                            if (mRootView != null) {
                                                mRootView.showMessage("ad_success_notice");
                                            }
                                        } else {
                                            LogUtils.e("MainAd", "time checkout fail");
                                            if (mRootView != null) {
                                                mRootView.closeAdPage();
                                            }
                                        }
                                    }

                                } else {
                                    // A 200 response with null data overwrites the cache for
                                    // adCode with null before closing, so a later offline request
                                    // finds no config.
                                    AdCacheManager.getInstance().saveAdInfo(adCode, null);
                                    if (mRootView != null) {
                                        mRootView.closeAdPage();
                                    }
                                }
                            } else {
                                //请求失败时优先加载缓存内容，无缓存内容则关闭广告页面
                                AdControllerInfo cacheAdControllerInfo = AdCacheManager.getInstance().getAdInfo(adCode, true);
                                // This cache fallback for a non-200 or null result follows the
                                // same rules as the error handler: insert ad for type 2, the
                                // canShow gate otherwise, and a close when nothing is cached.
                                if (null != cacheAdControllerInfo && cacheAdControllerInfo.getData() != null) {
                                    if (cacheAdControllerInfo.getData().getAdvertType() == 2) {
                                        if (mRootView != null) {
                                            new InsertAdHelper().showInsertAd(mRootView.getActivity(), adCode, "vip_close_insert_place");
                                            mRootView.closeAdPage();
                                        }
                                    } else {
                                        if (AdCacheManager.getInstance().canShow(adCode)) {
                                            loadVideoAd(cacheAdControllerInfo);
                                            if (mRootView != null) {
                                                mRootView.showMessage("ad_success_notice");
                                            }
                                        } else {
                                            LogUtils.e("MainAd", "本地缓存数据 超过显示次数限制！");
                                            if (mRootView != null) {
                                                mRootView.closeAdPage();
                                            }
                                        }
                                    }
                                } else {
                                    LogUtils.e("MainAd", "激励视频广告无配置！");
                                    if (mRootView != null) {
                                        mRootView.closeAdPage();
                                    }
                                }
                            }

                        }

                    });
        }

    }


    /**
     * Plays one stored ad, choosing the first match in this order: Gdt reward, Toutiao full,
     * Toutiao reward, Gdt full, Ks reward, Ks full, Baidu reward, Baidu full. Each SDK callback
     * calls this method after storing its own ad, so the order decides what plays when several
     * fields are set. The seat code and advert id key the show count.
     */
    public void showVideoAd(String adSeatCode, String advertId) {
        // Once gdtRewardLoaded is true and the ad exists, this branch wins every time, and after
        // the ad has been shown a later call only logs here.
        if (gdtRewardLoaded && gdtRewardVideoAd != null) {// 展示广点通激励视频广告
            if (!gdtRewardVideoAd.hasShown()) {
                if (gdtRewardVideoAd.isValid()) {
                    LogUtils.e("MainAd", "广点通激励视频广告");
                    // The show and the count happen only with a live view and activity. Otherwise
                    // the ad stays loaded and unshown.
                    if (mRootView != null && mRootView.getActivity() != null) {
                        mRootView.hideLoading();
                        gdtRewardVideoAd.showAD();
                        //计数
                        AdCacheManager.getInstance().addShowCount(adSeatCode, advertId);
                    }
                } else {
                    // An expired ad is only logged, and the view gets no error or close call here.
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-196-", "激励视频广告已过期，请再次请求广告后进行广告展示！");
                }
            } else {
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-199-", "此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        } else if (toutiaoFullVideoAd != null) {// 展示头条全屏视频广告
            // After being shown, the Toutiao full ad is cleared so the next call falls through to
            // later branches. The Toutiao reward branch below does the same.
            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-203-", "头条全屏视频");
            if (mRootView != null && mRootView.getActivity() != null) {
                mRootView.hideLoading();
                toutiaoFullVideoAd.showFullScreenVideoAd(mRootView.getActivity());
                toutiaoFullVideoAd = null;
                //计数
                AdCacheManager.getInstance().addShowCount(adSeatCode, advertId);
            }
        } else if (toutiaoRewardVideoAd != null) {// 展示头条激励视频广告
            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-209-", "头条激励视频");
            if (mRootView != null && mRootView.getActivity() != null) {
                // Unlike the Toutiao full branch, this branch does not hide the loading indicator
                // before showing.
                toutiaoRewardVideoAd.showRewardVideoAd(mRootView.getActivity());
                toutiaoRewardVideoAd = null;
                //计数
                AdCacheManager.getInstance().addShowCount(adSeatCode, advertId);
            }
        } else if (gdtFullVideoAd != null) {
            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-215-", "广点通全屏视频");
            if (mRootView != null && mRootView.getActivity() != null) {
                gdtFullVideoAd.showFullScreenAD(mRootView.getActivity());
                //计数
                AdCacheManager.getInstance().addShowCount(adSeatCode, advertId);
            }
        } else if (ksRewardVideoAd != null && mRootView != null && mRootView.getActivity() != null) {
            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-218-快手激励视频");
            ksRewardVideoAd.showRewardVideoAd(mRootView.getActivity(), new KsVideoPlayConfig.Builder().showLandscape(false).build());
            //计数
            AdCacheManager.getInstance().addShowCount(adSeatCode, advertId);
        } else if (ksFullVideoAd != null && mRootView != null && mRootView.getActivity() != null) {
            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-223-快手全屏");
            ksFullVideoAd.showFullScreenVideoAd(mRootView.getActivity(), new KsVideoPlayConfig.Builder().showLandscape(false).build());
            //计数
            AdCacheManager.getInstance().addShowCount(adSeatCode, advertId);
        } else if (baiduRewardVideoAd != null && mRootView != null && mRootView.getActivity() != null) {
            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-218-百度激励视频");
            // Both Baidu branches still require a view and activity, even though show() takes no
            // activity argument.
            baiduRewardVideoAd.show();
            //计数
            AdCacheManager.getInstance().addShowCount(adSeatCode, advertId);
        } else if (baiduFullVideoAd != null && mRootView != null && mRootView.getActivity() != null) {
            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-223-百度全屏");
            baiduFullVideoAd.show();
            //计数
            AdCacheManager.getInstance().addShowCount(adSeatCode, advertId);
        }
        // This log runs on every call, including when no branch matched and nothing was shown.
        LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter showVideoAd 发送webview返回监听 ");
    }


}
