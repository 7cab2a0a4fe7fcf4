/*
 * Keeps the home tab choices in static fields shared by the whole process, so one screen can write
 * them through the setters and another read them later. The values outlive any instance until
 * reset or release puts them back to zero tabs and both flags off.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

/**
 * The home tabs FrameHomeActivity chose: how many, and whether the self-ad and HD-repair tabs
 * show. HomeFragmentPagerAdapter builds its pages from it.
 */
public class HomeTabState {
    private static int tabCount;
    private static boolean showSelfAdTab;
    private static boolean showHDRepairTab;

    /**
     * Zero and false are also the values before any setter runs, because they are the static
     * defaults.
     */
    public static void reset() {
        tabCount = 0;
        showSelfAdTab = false;
        showHDRepairTab = false;
    }

    /** Called when the home screen is destroyed. */
    public static void release() {
        reset();
    }

    public static int getTabCount() {
        return tabCount;
    }

    public static void setTabCount(int count) {
        tabCount = count;
    }

    public static boolean isShowSelfAdTab() {
        return showSelfAdTab;
    }

    public static void setShowSelfAdTab(boolean show) {
        showSelfAdTab = show;
    }

    public static boolean isShowHDRepairTab() {
        return showHDRepairTab;
    }

    public static void setShowHDRepairTab(boolean show) {
        showHDRepairTab = show;
    }
}
