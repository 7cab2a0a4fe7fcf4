/*
 * Shared pool state, with every method synchronized on the pool. registerAdParam creates the cache
 * of a new id once and files the id under its type and priority. Loaders fill the caches,
 * recordTakenAd counts each taken creative by its key, and carryTakenCounts stamps those counts
 * onto newly loaded ads so AdStatusChecker can refuse often-taken creatives.
 */
package com.seldeno.adlibrary.pool;

import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.bean.AdResultItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The ad caches by network id, the ids of each ad type, the backup ids (priority above 0, lower
 * first) and how often each creative has been taken.
 */
public class AdPool {
    private final Map<String, AdCacheList> caches = new HashMap<>();
    private final Map<Integer, HashSet<String>> idsOfType = new HashMap<>();
    private final Map<String, Integer> priorities = new HashMap<>();
    private final Map<String, Integer> takenCounts = new HashMap<>();

    public synchronized AdCacheList getAdCacheList(String adsId) {
        return caches.get(adsId);
    }

    public synchronized void registerAdParam(AdParam adParam) {
        String adsId = adParam.getAdsId();
        // Re-registering an id keeps its existing cache and ads; only its priority is overwritten.
        if (!caches.containsKey(adsId)) {
            caches.put(adsId, new AdCacheList());
        }
        HashSet<String> ids = idsOfType.get(adParam.getType());
        if (ids == null) {
            ids = new HashSet<>();
            idsOfType.put(adParam.getType(), ids);
        }
        ids.add(adsId);
        priorities.put(adsId, adParam.getPriority());
    }

    public synchronized List<String> getBackupAdIds() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Integer> e : priorities.entrySet()) {
            if (e.getValue() > 0) {
                ids.add(e.getKey());
            }
        }
        // Ascending priority: {a:0, b:2, c:1} gives [c, b], as a is not a backup.
        Collections.sort(ids, (a, b) -> priorities.get(a) - priorities.get(b));
        return ids;
    }

    public synchronized HashSet<String> getAdIdsOfType(int adType) {
        // Null for a type never registered; otherwise the pool's own set is returned, not a copy.
        return idsOfType.get(adType);
    }

    /** Counts the taken ad's creative; ads of that creative added later carry the count. */
    public synchronized void recordTakenAd(AdResultItem item) {
        Integer count = takenCounts.get(item.getKey());
        // The first take of a key gives 1 and the third gives 3; the taken item gets that number
        // as its show count.
        int taken = count == null ? 1 : count + 1;
        takenCounts.put(item.getKey(), taken);
        item.setShowCount(taken);
    }

    /** Gives loaded ads the taken count of their creative. */
    public synchronized void carryTakenCounts(List<AdResultItem> items) {
        for (AdResultItem item : items) {
            Integer count = takenCounts.get(item.getKey());
            item.setShowCount(count == null ? 0 : count);
        }
    }
}
