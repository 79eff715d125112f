/*
 * Static pass-throughs that hand three Application callbacks, unchanged, to Yodo1CoreHelper's
 * shared instance, so a game needs no reference to the core.
 */
package com.drateno.android.sdk.open;

import android.app.Application;
import android.content.res.Configuration;

import com.drateno.android.sdk.helper.Yodo1CoreHelper;

/**
 * The game's entry to the core for Application callbacks.
 */
public class Yodo1Game {

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
        Yodo1CoreHelper.getInstance().onConfigurationChanged(application, newConfig);
    }

    public static void onLowMemoryApplication(Application application) {
        Yodo1CoreHelper.getInstance().onLowMemoryApplication(application);
    }

    /**
     * level goes on exactly as Android delivered it, without checking.
     */
    public static void onTrimMemoryApplication(Application application, int level) {
        Yodo1CoreHelper.getInstance().onTrimMemoryApplication(application, level);
    }
}
