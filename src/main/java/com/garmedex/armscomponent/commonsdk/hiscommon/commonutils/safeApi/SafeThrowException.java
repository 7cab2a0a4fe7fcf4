/*
 * Logs the message at error level with a fresh IllegalStateException attached, so the log shows
 * the caller's stack while the caller keeps running.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi;

import android.util.Log;

public class SafeThrowException {
    /** Reports an unexpected state with its stack trace, without throwing. */
    public static void send(String message) {
        Log.e("SafeThrowException", message, new IllegalStateException(message));
    }
}
