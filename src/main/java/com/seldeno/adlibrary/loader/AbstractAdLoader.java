/*
 * A loader is bound to one AdParam, and setAdPool swaps results for the pool's own list of that
 * id, so whatever loadAd adds is served by the pool at once. requestAd asks the status checker
 * whether any cached ad of the id is still usable and skips loading if so. finishLoad copies the
 * pool's taken counts onto the newly added ads. setAdPool and setStatusChecker are expected before
 * requestAd.
 */
package com.seldeno.adlibrary.loader;

import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.bean.AdResultItem;
import com.seldeno.adlibrary.pool.AdCacheList;
import com.seldeno.adlibrary.pool.AdPool;
import com.seldeno.adlibrary.pool.AdStatusChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the ads of one network id (adParam.getAdsId()) into the AdManager pool. A subclass's
 * loadAd adds them to results, the pool's list for that id, and may call finishLoad.
 */
public abstract class AbstractAdLoader {

    /** Hears of each request and its result. */
    public interface Listener {
        void request(AdParam adParam);

        void success(AdParam adParam, int count);

        void fail(AdParam adParam, String message);
    }

    public AdParam adParam;
    /** 3 loaded, 4 failed or empty, 5 a request that is not reported. */
    protected int status;
    protected Listener listener;
    /** The ads of this id that the pool serves, once setAdPool has joined the loader to it. */
    protected List<AdResultItem> results = new ArrayList<>();
    private AdPool adPool;
    private AdStatusChecker statusChecker;

    public AbstractAdLoader(AdParam adParam) {
        this.adParam = adParam;
    }

    public void setAdPool(AdPool adPool) {
        this.adPool = adPool;
        // The pool must already have registered this id, as its cache list is read here; results
        // then is that list itself, and the loader's own starting list is dropped.
        results = adPool.getAdCacheList(adParam.getAdsId()).getAdList();
    }

    public void setStatusChecker(AdStatusChecker statusChecker) {
        this.statusChecker = statusChecker;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Loads unless the pool still holds a usable ad of this id; alwaysRequest loads anyway.
     */
    public void requestAd(boolean alwaysRequest) {
        // Without a pool there is no cache, hasUsableAd gives false and the load always runs.
        if (!alwaysRequest && hasUsableAd()) {
            return;
        }
        loadAd();
    }

    /** Called when AdManager took an ad of this id. */
    public void onAdTaken() {
    }

    /** Called when AdManager found no usable ad of this id. */
    public void onNoAdAvailable() {
    }

    public abstract void loadAd();

    /** Gives the results the taken counts of their creatives. */
    protected void finishLoad() {
        if (adPool != null) {
            // Without a pool the results keep whatever show counts they already had.
            adPool.carryTakenCounts(results);
        }
    }

    private boolean hasUsableAd() {
        AdCacheList cache = adPool == null ? null : adPool.getAdCacheList(adParam.getAdsId());
        if (cache == null) {
            return false;
        }
        for (AdResultItem item : cache.getAdList()) {
            // Status 1 is the only usable one; an expired, installed, over-taken or already-used
            // ad does not stop a new load.
            if (statusChecker.checkAdStatus(adParam.getType(), item) == 1) {
                return true;
            }
        }
        return false;
    }
}
