/*
 * showInsertAd fetches the config on an io thread and hands it to show on the main thread. Every
 * path, server failure included, ends in show, which checks the config, the activity and the show
 * limit before it picks a helper by source. The show is counted on exposure, not on load, so an ad
 * that loads but never appears uses up no show.
 */
package com.seldeno.adlibrary.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.open.umeng.push.UMengAgent;
import com.seldeno.adlibrary.BaiduAdHelper;
import com.seldeno.adlibrary.GdtAdHelper;
import com.seldeno.adlibrary.api.AdApiService;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.callback.AdCallback;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the insert ad of an ad code: asks the server for the code's config (the cached one when
 * the server fails), and within AdCacheManager.canShow loads it through the GDT (source 15) or
 * Baidu (source 4) helper, on the given activity or, once that is finishing, on the one the user
 * is left on. Each show is counted and logged as the Umeng event named by place.
 */
public class InsertAdHelper {

    public void showInsertAd(Activity activity, String adCode, String place) {
        AdApiService.get().getAdConfig(Collections.singletonMap("adCode", adCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (info.getCode() == 200) {
                        // A 200 answer without data is saved as null, so a later failed request
                        // falls back to no ad rather than to an older config.
                        AdCacheManager.getInstance().saveAdInfo(adCode, info.getData() == null ? null : info);
                        show(activity, adCode, place, info);
                    } else {
                        // A non-200 answer or an error uses the cached config of any age, which is
                        // null if nothing was saved.
                        show(activity, adCode, place, AdCacheManager.getInstance().getAdInfo(adCode, true));
                    }
                }, error -> show(activity, adCode, place, AdCacheManager.getInstance().getAdInfo(adCode, true)));
    }

    private void show(Activity given, String adCode, String place, AdControllerInfo info) {
        // A null top activity is handled like a missing config.
        Activity activity = given.isFinishing() ? ActivityUtils.getTopActivity() : given;
        if (info == null || info.getData() == null || activity == null) {
            LogUtils.i("MainAd", "InsertAdHelper no insert ad for " + adCode);
            return;
        }
        if (!AdCacheManager.getInstance().canShow(adCode)) {
            LogUtils.i("MainAd", "InsertAdHelper " + adCode + " over its show limit");
            return;
        }
        AdCallback callback = new AdCallback() {
            @Override
            public void onAdExposure(AdControllerInfo shown, Object ad) {
                AdCacheManager.getInstance().addShowCount(adCode, shown.getData().getAdvertId());
                UMengAgent.onEvent(activity, place);
            }
        };
        int source = info.getData().getAdvertSource();
        // Sources other than 15 and 4 load nothing and log nothing.
        if (source == 15) {
            GdtAdHelper.loadInterstitialAd(activity, info, callback);
        } else if (source == 4) {
            BaiduAdHelper.loadInterstitialAd(activity, info, callback);
        }
    }
}
