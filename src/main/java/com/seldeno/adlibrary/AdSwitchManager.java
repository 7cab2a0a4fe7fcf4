package com.seldeno.adlibrary;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/** The ad library's switches. */
public class AdSwitchManager {
    private static final AdSwitchManager INSTANCE = new AdSwitchManager();

    public static AdSwitchManager getInstance() {
        return INSTANCE;
    }

    /** Whether GDT app downloads first ask the user in AdConfirmDialog (pref, on by default). */
    public boolean isDownloadConfirmOn() {
        return PrefsUtil.getInstance().getBoolean("key_ad_download_confirm", true);
    }
}
