/*
 * Requests Baidu self-rendered feed ads for one AdParam and wraps each returned NativeResponse in
 * an AdResultItem appended to the inherited results list. loadAd turns on the SDK permission
 * flags, starts the feed request and then, unless status is 5, reports the request. The SDK
 * listener sets status to 3 when ads arrive, or to 4 on failure or an empty list, and notifies
 * listener, AdSwitchUtils and AdTestReporter. Depending on ad type and a preference flag, items
 * are built either directly in the callback or on a ThreadPool task that also saves each one to
 * AdCacheManager.
 */
package com.seldeno.adlibrary;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.bean.AdResultItem;
import com.seldeno.adlibrary.db.AdCacheManager;
import com.seldeno.adlibrary.loader.AbstractAdLoader;
import com.seldeno.adlibrary.test.AdTestReporter;
import com.seldeno.adlibrary.utils.AdSwitchUtils;

import java.util.List;

/**
 * 百度自渲染广告加载
 */

public class BaiduNativeLoader extends AbstractAdLoader {

    public BaiduNativeLoader(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void loadAd() {
        // The MobadsPermissionSettings flags are static SDK settings, set on every call before the
        // manager is built and the request is issued.
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        // A new manager is created per loadAd call from the application context and adParam's ad
        // id, and its app sid is set before loadFeedAd is issued.
        BaiduNativeManager mBaiduNativeManager = new BaiduNativeManager(CommonApplication.getAppContext(), adParam.getAdsId());
        mBaiduNativeManager.setAppSid(adParam.getAppSid());
        RequestParameters adRequestParam = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .build();
        mBaiduNativeManager.loadFeedAd(adRequestParam, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNoAd(int i, String s) {

            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // Failure path: status 4, a fail notice, a test-report failure, and listener.fail
                // with the SDK's message; errorCode only reaches the log.
                status = 4;
                LogUtils.e("MainAd", "请求百度广告失败: " + " " + adParam.getAdName() + "---" + errorCode + " 广告code " + adParam.getAdsCode() + " 广告Id " + adParam.getAdsId());
                AdSwitchUtils.sendNotice("ad_fail_notice", adParam);
                AdTestReporter.reportFail(adParam);
                if (listener != null) {
                    listener.fail(adParam, message);
                }
            }

            @Override
            public void onNativeLoad(final List<NativeResponse> responses) {

                // A null or empty list also ends with status 4 and the fail notice, but the
                // listener is told success with a count of 0, and AdTestReporter is not called.
                if (responses == null || responses.size() == 0) {
                    status = 4;
                    if (listener != null) {
                        listener.success(adParam, 0);
                    }

                    AdSwitchUtils.sendNotice("ad_fail_notice", adParam);
                    return;
                }

                LogUtils.i("MainAd", "请求百度广告成功: " + " " + adParam.getAdName() + "  广告条数：  " + responses.size() + " 广告code " + adParam.getAdsCode() + " 广告Id " + adParam.getAdsId());

                // Type 4 ads, or any ad while the open_gdt_adfilter_ad preference is true, are
                // wrapped right here on the callback thread with an image preload per item and no
                // cache save, package name or finishLoad; all others go to the ThreadPool branch
                // below.
                if (adParam.getType() == 4 || PrefsUtil.getInstance().getBoolean("open_gdt_adfilter_ad", false)) {
                    // One timestamp is taken for the whole batch, so every item gets the same
                    // request time and that same value is stored in preferences.
                    final long startTime = System.currentTimeMillis();
                    for (NativeResponse response : responses) {

                        AdResultItem result = new AdResultItem(adParam);
                        result.setTitle(response.getTitle());
                        result.setDesc(response.getDesc());
                        result.setRequestTime(startTime);
                        result.setNativeResponse(response);


                        // results is the inherited list and is only appended to, so the later log
                        // counts the whole list while listener.success gets responses.size().
                        results.add(result);


                        ImageLoaderUtils.preloadUrlImg(CommonApplication.getAppContext(), response.getImageUrl());
                    }

                    status = 3;
                    AdSwitchUtils.sendNotice("ad_success_notice", adParam);
                    LogUtils.i("MainAd", "缓存百度: " + " " + adParam.getAdName() + "  广告条数：  " + results.size() + " 广告code " + adParam.getAdsCode() + " 广告Id " + adParam.getAdsId());
                    PrefsUtil.getInstance().putLong("key_ad_request_time_" + adParam.getAdsId(), startTime);
                    AdTestReporter.reportSuccess(adParam, responses.size());
                    if (listener != null) {
                        listener.success(adParam, responses.size());
                    }

                } else {
                    // Here the items are built on a ThreadPool task, so status, notices and
                    // listener.success are delivered from that task rather than from the SDK
                    // callback.
                    ThreadPool.executeNormalTask(new Runnable() {
                        @Override
                        public void run() {
                            final long startTime = System.currentTimeMillis();
                            for (NativeResponse response : responses) {

                                AdResultItem result = new AdResultItem(adParam);
                                result.setTitle(response.getTitle());
                                result.setDesc(response.getDesc());
                                result.setRequestTime(startTime);
                                result.setNativeResponse(response);
                                // Each item is saved to AdCacheManager and keeps the boolean
                                // result as its saved flag; ads that need an app download also
                                // record the app package name.
                                boolean saved = AdCacheManager.getInstance().save(result);
                                result.setSaved(saved);
                                if (response.isNeedDownloadApp()) {
                                    result.setPackageName(response.getAppPackage());
                                }
                                results.add(result);
                            }

                            // finishLoad runs after every item is in results and before status
                            // becomes 3 and success is announced.
                            finishLoad();

                            status = 3;
                            AdSwitchUtils.sendNotice("ad_success_notice", adParam);
                            LogUtils.i("MainAd", "缓存百度: " + " " + adParam.getAdName() + "  广告条数：  " + results.size() + " 广告code " + adParam.getAdsCode() + " 广告Id " + adParam.getAdsId());
                            // The batch time is stored under key_ad_request_time_ plus the ad id;
                            // for example, ad id 123 gives the key key_ad_request_time_123.
                            PrefsUtil.getInstance().putLong("key_ad_request_time_" + adParam.getAdsId(), startTime);
                            AdTestReporter.reportSuccess(adParam, responses.size());
                            if (listener != null) {
                                listener.success(adParam, responses.size());
                            }
                        }
                    });
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });

        // This check runs right after loadFeedAd returns; unless status is 5, the request is
        // reported to AdTestReporter and to listener.request.
        if (status != 5) {
            AdTestReporter.reportRequest(adParam);
            if (listener != null) {
                listener.request(adParam);
            }
        }

    }


}
