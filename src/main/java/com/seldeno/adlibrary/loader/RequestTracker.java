/*
 * Two lookup maps: one loader per network id and one AdParam per ad code; adding under an existing
 * key replaces the earlier entry, and unknown keys give null.
 */
package com.seldeno.adlibrary.loader;

import com.seldeno.adlibrary.bean.AdParam;

import java.util.HashMap;
import java.util.Map;

/** The registered loaders by network id and the ad configs by ad code. */
public class RequestTracker {
    private final Map<String, AbstractAdLoader> loaders = new HashMap<>();
    private final Map<String, AdParam> params = new HashMap<>();

    public AbstractAdLoader getAdRequest(String adsId) {
        return loaders.get(adsId);
    }

    public void addAdRequest(AbstractAdLoader loader) {
        loaders.put(loader.adParam.getAdsId(), loader);
    }

    public void addAdParam(AdParam adParam) {
        params.put(adParam.getAdsCode(), adParam);
    }

    public AdParam getAdParam(String adCode) {
        return params.get(adCode);
    }

    public void removeAdParam(AdParam adParam) {
        // Removes by the param's ad code, whatever param is stored under it.
        params.remove(adParam.getAdsCode());
    }
}
