/*
 * One static flag, false unless code sets it at run time.
 */
package com.dranemex.module.clean.app.config;

/** Build flags of the clean module; isDebug turns on the debug-only path toasts. */
public class CleanBuildConfig {
    public static boolean isDebug = false;
}
