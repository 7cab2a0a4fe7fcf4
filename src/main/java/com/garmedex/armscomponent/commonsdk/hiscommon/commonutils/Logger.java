/*
 * Holds log tag constants and two info-level helpers: one puts a sub-tag in front of the message,
 * the other joins any number of values.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.Log;

/**
 * Log tags of the program's developers, and the log calls that use them.
 */
public class Logger {
    public static final String TAG = "garmedex";
    public static final String ZYTAG = "zytag";
    public static final String acan = "acan";
    public static final String hbq = "hbq";
    public static final String zhp = "zhp";

    /** Logs msg under tag, prefixed by the sub-tag. */
    public static void i(String tag, String subTag, String msg) {
        Log.i(tag, subTag + " " + msg);
    }

    /** Logs the parts joined by spaces. */
    public static void exi(String tag, Object... parts) {
        StringBuilder msg = new StringBuilder();
        for (Object part : parts) {
            // Each part goes through append(Object), so null prints as "null"; the trim removes
            // the last space, and no parts log an empty message.
            msg.append(part).append(' ');
        }
        Log.i(tag, msg.toString().trim());
    }
}
