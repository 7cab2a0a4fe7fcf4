package com.seldeno.adlibrary;

/** The ad library's settings. */
public class AdLibConfig {
    /** Logs the status of each cached ad that AdManager checks, and the test reports. */
    public static boolean isDebug = false;
}
