/*
 * Static debug logger with the fixed tag "LogBuilder"; no instance can be made.
 */
package logging.helper;

import android.util.Log;

/**
 * Untagged debug logging over android.util.Log.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static void log(String msg) {
        Log.d("LogBuilder", msg);
    }
}
