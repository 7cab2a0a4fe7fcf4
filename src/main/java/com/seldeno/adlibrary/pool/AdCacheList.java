/*
 * Wraps one list that is never replaced; getAdList hands out that live list, which
 * AbstractAdLoader adopts as its results.
 */
package com.seldeno.adlibrary.pool;

import com.seldeno.adlibrary.bean.AdResultItem;

import java.util.ArrayList;
import java.util.List;

/** The loaded, not yet taken ads of one network id, oldest first. */
public class AdCacheList {
    private final List<AdResultItem> adList = new ArrayList<>();

    public List<AdResultItem> getAdList() {
        return adList;
    }
}
