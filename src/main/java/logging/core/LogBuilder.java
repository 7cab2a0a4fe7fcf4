/*
 * Each tag call builds a new holder whose three methods map to Log.d, Log.i and Log.e under that
 * tag; nothing is cached between calls.
 */
package logging.core;

import android.util.Log;

/**
 * Tagged logging over android.util.Log: LogBuilder.tag("mgpay").debug(msg).
 */
public final class LogBuilder {
    private final String tag;

    private LogBuilder(String tag) {
        this.tag = tag;
    }

    public static LogBuilder tag(String tag) {
        return new LogBuilder(tag);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void error(String msg) {
        Log.e(tag, msg);
    }
}
