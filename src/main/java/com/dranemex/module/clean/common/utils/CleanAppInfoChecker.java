/*
 * Static null tests: isNull and isNotNull are exact opposites for any object, and shouldSkip is
 * isNull narrowed to a speed-up app entry.
 */
package com.dranemex.module.clean.common.utils;

import com.dranemex.module.clean.common.entity.CleanAutoSpeedAppInfo;

/** Null checks the clean module's lists and pages make before binding an item. */
public class CleanAppInfoChecker {
    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /** A missing app entry is not bound. */
    public static boolean shouldSkip(CleanAutoSpeedAppInfo info) {
        return info == null;
    }
}
