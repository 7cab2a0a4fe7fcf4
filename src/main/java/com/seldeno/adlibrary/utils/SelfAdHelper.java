/*
 * Turns a comma-separated package string into a list and posts it as the packageNames field of a
 * self-ad request; results reach the caller on the main thread only when the list is non-empty.
 */
package com.seldeno.adlibrary.utils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.seldeno.adlibrary.api.AdApiService;
import com.seldeno.adlibrary.callback.SelfAdCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Loads the self ads of a list of packages from the server. */
public class SelfAdHelper {

    /** "a,b , c" gives [a, b, c]. */
    public List<String> parsePackages(String packages) {
        List<String> list = new ArrayList<>();
        for (String name : packages.split(",")) {
            // Blank pieces are dropped, so "a,,b," gives [a, b] and an empty string gives an empty
            // list.
            if (!name.trim().isEmpty()) {
                list.add(name.trim());
            }
        }
        return list;
    }

    /** Calls back on the main thread with the server's self ads of these packages, if any. */
    public void loadSelfAds(List<String> packageNames, SelfAdCallback callback) {
        AdApiService.get().getSelfAd(Collections.singletonMap("packageNames", packageNames))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An empty or missing list, like a failure, never reaches the callback, so the
                    // caller hears nothing.
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        callback.onLoaded(result.getData());
                    }
                }, error -> LogUtils.e("MainAd", "loadSelfAds " + packageNames + " failed: " + error));
    }
}
