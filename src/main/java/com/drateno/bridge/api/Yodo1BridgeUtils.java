/*
 * Forwards an Application's attachBaseContext and onCreate to the core helper's shared instance;
 * the four other callbacks are only logged.
 */
package com.drateno.bridge.api;

import android.app.Application;
import android.content.res.Configuration;

import com.drateno.android.sdk.helper.Yodo1CoreHelper;
import com.drateno.sdk.kit.YLog;

/**
 * Hands the Application's start to the core. The other callbacks reach the core through
 * Yodo1Game, so here they are only logged.
 */
public class Yodo1BridgeUtils {
    private static final String TAG = "[Yodo1BridgeUtils] ";

    public static void onApplicationAttachBaseContext(Application app) {
        // Call from attachBaseContext after super.attachBaseContext, because before that
        // getBaseContext returns null.
        Yodo1CoreHelper.getInstance().attachBaseContextApplication(app, app.getBaseContext());
    }

    public static void onApplicationOnCreate(Application app) {
        Yodo1CoreHelper.getInstance().onCreateApplication(app);
    }

    public static void onApplicationConfigurationChanged(Application app, Configuration newConfig) {
        // newConfig is logged through its toString and goes no further.
        YLog.d(TAG, "onApplicationConfigurationChanged: " + newConfig);
    }

    public static void onApplicationOnLowMemory(Application app) {
        YLog.d(TAG, "onApplicationOnLowMemory");
    }

    public static void onApplicationOnTrimMemory(Application app, int level) {
        YLog.d(TAG, "onApplicationOnTrimMemory level: " + level);
    }

    public static void onApplicationOnTerminate(Application app) {
        YLog.d(TAG, "onApplicationOnTerminate");
    }
}
