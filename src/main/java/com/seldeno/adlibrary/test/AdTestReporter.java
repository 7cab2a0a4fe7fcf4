/*
 * Static logging hooks; the debug flag is read on every call, so a change to AdLibConfig.isDebug
 * takes effect at once, and nothing is logged while it is off.
 */
package com.seldeno.adlibrary.test;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.seldeno.adlibrary.AdLibConfig;
import com.seldeno.adlibrary.bean.AdParam;

/** Logs each loader request and its result while AdLibConfig.isDebug is set, to test ad ids. */
public class AdTestReporter {
    private static final String TAG = "AdTest";

    public static void reportRequest(AdParam adParam) {
        if (AdLibConfig.isDebug) {
            LogUtils.i(TAG, "request " + adParam.getRequestInfo());
        }
    }

    public static void reportSuccess(AdParam adParam, int count) {
        if (AdLibConfig.isDebug) {
            LogUtils.i(TAG, "success " + count + " " + adParam.getRequestInfo());
        }
    }

    /**
     * Logged at error level with the request info only; no failure message is passed here.
     */
    public static void reportFail(AdParam adParam) {
        if (AdLibConfig.isDebug) {
            LogUtils.e(TAG, "fail " + adParam.getRequestInfo());
        }
    }
}
