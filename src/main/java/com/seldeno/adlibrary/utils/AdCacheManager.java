/*
 * All state lives in PrefsUtil under keys suffixed by the ad code: ad_config_ and ad_config_time_
 * hold the config, and ad_show_count_ and ad_show_time_ hold the shows. canShow reads the show
 * pair and addShowCount writes it, so the limits hold across restarts.
 */
package com.seldeno.adlibrary.utils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * The ad config of each ad code as the server last gave it (in the prefs), and the shows of each
 * ad code: at most MAX_DAILY_SHOWS a day, at least MIN_INTERVAL_MS apart.
 */
public class AdCacheManager {
    /** A cached config is fresh for a day; older ones only serve when the server fails. */
    private static final long CONFIG_FRESH_MS = 24 * 60 * 60 * 1000L;
    private static final int MAX_DAILY_SHOWS = 20;
    private static final long MIN_INTERVAL_MS = 30 * 1000L;
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** The cached config of adCode, null if none; anyAge also returns one older than a day. */
    public AdControllerInfo getAdInfo(String adCode, boolean anyAge) {
        PrefsUtil prefs = PrefsUtil.getInstance();
        // A code never saved reads time 0, so its age is the whole epoch and the fresh lookup
        // gives null; only anyAge reaches the stored object.
        if (!anyAge && System.currentTimeMillis() - prefs.getLong("ad_config_time_" + adCode, 0) > CONFIG_FRESH_MS) {
            return null;
        }
        return prefs.getObject("ad_config_" + adCode, AdControllerInfo.class);
    }

    /** Stores the config of adCode; null stores that the code has no ad. */
    public void saveAdInfo(String adCode, AdControllerInfo info) {
        PrefsUtil.getInstance().putObject("ad_config_" + adCode, info);
        // The time is stamped even for a null info, so a code with no ad also counts as fresh for
        // a day.
        PrefsUtil.getInstance().putLong("ad_config_time_" + adCode, System.currentTimeMillis());
    }

    public boolean canShow(String adCode) {
        // Both limits must pass: 20 shows today blocks until the day changes, and a show 10 s ago
        // blocks for 20 s more.
        return showsToday(adCode) < MAX_DAILY_SHOWS
                && System.currentTimeMillis() - PrefsUtil.getInstance().getLong("ad_show_time_" + adCode, 0) >= MIN_INTERVAL_MS;
    }

    /** Counts a show of the ad advertId at the ad code seatCode. */
    public void addShowCount(String seatCode, String advertId) {
        // The count restarts from 1 when the last show was not today, because showsToday then
        // reads 0 whatever count is stored.
        int shows = showsToday(seatCode) + 1;
        PrefsUtil.getInstance().putInt("ad_show_count_" + seatCode, shows);
        PrefsUtil.getInstance().putLong("ad_show_time_" + seatCode, System.currentTimeMillis());
        LogUtils.i("MainAd", "addShowCount " + seatCode + " advertId " + advertId + " today " + shows);
    }

    private int showsToday(String adCode) {
        PrefsUtil prefs = PrefsUtil.getInstance();
        return DateUtil.isToday(prefs.getLong("ad_show_time_" + adCode, 0)) ? prefs.getInt("ad_show_count_" + adCode, 0) : 0;
    }
}
