/*
 * Logs one line per scan result: null is logged as "no garbage", anything else as the object
 * itself.
 */
package com.dranemex.module.clean.common.utils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/** Reports the result of a short-video scan; the screens report null when nothing was found. */
public class CleanResultUtils {
    public static void notifyResult(Object result) {
        Logger.exi(Logger.acan, "CleanResultUtils-notifyResult", result == null ? "no garbage" : result);
    }
}
