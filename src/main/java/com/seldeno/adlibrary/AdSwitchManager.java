/*
 * Exposes the ad switches through one eagerly created singleton. The only switch returns a
 * constant, so reading it needs no network or storage access.
 */
package com.seldeno.adlibrary;

/** The ad library's switches. */
public class AdSwitchManager {
    private static final AdSwitchManager INSTANCE = new AdSwitchManager();

    public static AdSwitchManager getInstance() {
        return INSTANCE;
    }

    /** Whether GDT app downloads first ask the user in AdConfirmDialog: always, no config turns it off. */
    public boolean isDownloadConfirmOn() {
        return true;
    }
}
