package util;

import android.util.Log;

/**
 * Writes the app's log lines through android.util.Log once log collection has switched output on;
 * errors are always written.
 */
public final class Logger {
    /** Switched on by the log-collection broadcast (LogCollectHelper). */
    public static volatile boolean enabled;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
