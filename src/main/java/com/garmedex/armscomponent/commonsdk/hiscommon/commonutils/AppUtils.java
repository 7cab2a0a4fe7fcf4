/*
 * Collects small app-wide helpers. They cover which package type this build is and which home tabs
 * that implies, the saved attribution channel, click debouncing, resource lookups through the
 * application context, and byte counts turned into text. The size formatters share unitOf, which
 * picks the largest unit from B to TB that keeps the number at least 1, and format, which prints
 * with a fixed US locale.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AppUtils {
    /** The package types of the program's apps; each app shapes its home screen and VIP pages by its own. */
    public static final int PACKAGE_FOR_MYMV = 1;
    public static final int PACKAGE_FOR_CLEAN = 2;
    public static final int PACKAGE_FOR_PHONEMASTER = 3;

    private static final String KEY_ATTR_CHANNEL = "key_attr_channel";
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};
    /**
     * Both start at -2000 so the first click after boot always passes: now minus -2000 is at least
     * 2000, past either window. Being static, each window is shared by every caller in the
     * process.
     */
    private static long lastClickTime = -2000;
    private static long lastTwoSecondClickTime = -2000;

    /** This app is the phone cleaner. */
    public static int getCurrentPackageType() {
        return PACKAGE_FOR_CLEAN;
    }

    /** The cleaner apps have a product tab on the home screen (self ad or the HD repair page). */
    public static boolean isNeedSelfAdTab() {
        int type = getCurrentPackageType();
        return type == PACKAGE_FOR_CLEAN || type == PACKAGE_FOR_PHONEMASTER;
    }

    /** The phone cleaner may show the HD repair page as a home tab. */
    public static boolean isNeedHDRepairTabApp() {
        return getCurrentPackageType() == PACKAGE_FOR_CLEAN;
    }

    /**
     * Whether the app's membership is the repair one (product type "2") instead of the recovery
     * one. None of these package types sells the repair one: MyFragment and the VIP success page
     * give their recovery texts by package type (MYMV, CLEAN, PHONEMASTER).
     */
    public static boolean isRepairVipSelect() {
        return false;
    }

    /** The attribution channel the server gave; null until one is saved. */
    public static String getAttrChannel() {
        return PrefsUtil.getInstance().getString(KEY_ATTR_CHANNEL);
    }

    public static void saveAttrChannel(String channel) {
        PrefsUtil.getInstance().putString(KEY_ATTR_CHANNEL, channel);
    }

    /** True for a click within 500 ms of the last accepted one; callers drop it. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks move lastClickTime, so clicks 300 ms apart pass at 0, drop at 300
        // and pass at 600 (600 - 0 >= 500).
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** As isFastClick, with a 2 s window. */
    public static boolean isFastTwoSecondClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTwoSecondClickTime < 2000) {
            return true;
        }
        lastTwoSecondClickTime = now;
        return false;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra package data; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getString(int resId, Object... formatArgs) {
        Context context = CommonApplication.getAppContext();
        // With no arguments the plain getString is used, so a string holding a literal % is never
        // run through the formatter.
        return formatArgs.length == 0 ? context.getString(resId) : context.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(CommonApplication.getAppContext(), resId);
    }

    /** A size as text with unit, e.g. "1.5MB"; shortForm drops the decimals ("2MB"). */
    public static String formetFileSize(long size, boolean shortForm) {
        int unit = unitOf(size);
        // Example: 1536 gives unit 1 and value 1.5, printed "1.5KB", or "2KB" in short form.
        // DecimalFormat rounds half to even, so 2.5 would print "2". A negative size keeps unit 0,
        // e.g. "-5B".
        return format(size / Math.pow(1024, unit), shortForm ? "0" : "0.##") + SIZE_UNITS[unit];
    }

    /** A size as {number, unit} with three significant digits (bytes whole), e.g. {"1.23", "GB"}, {"456", "KB"}. */
    public static String[] formetSizeThreeNumberWithUnit(long size) {
        int unit = unitOf(size);
        double value = size / Math.pow(1024, unit);
        // Bytes print whole; otherwise the decimals shrink as the value grows: 1536 gives {"1.50",
        // "KB"}, 15360 gives {"15.0", "KB"}, 153600 gives {"150", "KB"}. A value from 1000 up to
        // 1024 prints four digits.
        String pattern = unit == 0 || value >= 100 ? "0" : value >= 10 ? "0.0" : "0.00";
        return new String[]{format(value, pattern), SIZE_UNITS[unit]};
    }

    private static int unitOf(long size) {
        int unit = 0;
        double value = size;
        // Stops at TB, the last index, so 1024 TB or more still prints in TB instead of running
        // off the array.
        while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit;
    }

    private static String format(double value, String pattern) {
        // Locale.US pins the decimal point to '.' whatever the device language; a new
        // DecimalFormat on each call means no instance is shared between threads.
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }
}
