/*
 * Gates every line on two static switches, both off by default: i needs only onLog, while d and v
 * also need debug mode. All lines go out under the fixed tag [SDK].
 */
package com.drateno.sdk.kit;

import android.util.Log;

/**
 * The SDK's log. Nothing reaches android.util.Log until logging is switched on; debug lines need
 * the debug mode as well.
 */
public class YLog {
    private static final String TAG = "[SDK]";
    private static boolean debugMode = false;
    private static boolean onLog = false;

    public static String getTAG() {
        return TAG;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setOnLog(boolean on) {
        onLog = on;
    }

    public static boolean isOnLog() {
        return onLog;
    }

    public static void d(String msg) {
        if (onLog && debugMode) {
            Log.d(TAG, msg);
        }
    }

    /**
     * The caller's tag becomes a prefix of the message, so d("[X] ", "go") logs "[X] go" under
     * [SDK].
     */
    public static void d(String tag, String msg) {
        d(tag + msg);
    }

    public static void i(String msg) {
        if (onLog) {
            Log.i(TAG, msg);
        }
    }

    public static void v(String tag, Throwable e) {
        if (onLog && debugMode) {
            Log.v(TAG, tag, e);
        }
    }
}
