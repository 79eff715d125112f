/*
 * Keeps one shared billing helper whose Application and Activity callbacks each write a single
 * debug line through YLog and touch no state, so they may arrive in any order or number. Every
 * argument, including the trim level and the new configuration, is ignored.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.drateno.sdk.kit.YLog;

/**
 * Stands in for the billing channel SDK, which is not rebuilt
 * here: each call is only logged and nothing is ever purchased.
 */
public class Yodo1PayHelper {
    private static final String TAG = "[Yodo1PayHelper] ";
    private static Yodo1PayHelper instance;

    public static Yodo1PayHelper getInstance() {
        if (instance == null) {
            instance = new Yodo1PayHelper();
        }
        return instance;
    }

    private Yodo1PayHelper() {

    }

    /**
     * Both app and base are ignored, so calling this before or after onCreateApplication makes no
     * difference.
     */
    public void attachBaseContextApplication(Application app, Context base) {
        YLog.d(TAG, "attachBaseContextApplication call ...");
    }

    public void onCreateApplication(Application application) {
        YLog.d(TAG, "onCreateApplication call ...");
    }

    public void onLowMemoryApplication(Application application) {
        YLog.d(TAG, "onLowMemoryApplication call ...");
    }

    public void onTrimMemoryApplication(Application application, int level) {
        YLog.d(TAG, "onTrimMemoryApplication call ...");
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        YLog.d(TAG, "onConfigurationChanged call ...");
    }

    public void onCreate(Activity activity) {
        YLog.d(TAG, "onCreate call ...");
    }

    public void onResume(Activity activity) {
        YLog.d(TAG, "onResume call ...");
    }

    public void onPause(Activity activity) {
        YLog.d(TAG, "onPause call ...");
    }

    public void onStop(Activity activity) {
        YLog.d(TAG, "onStop call ...");
    }

    public void onDestroy(Activity activity) {
        YLog.d(TAG, "onDestroy call ...");
    }

    /**
     * requestCode, resultCode and data are not read, so whatever result arrives here is dropped
     * after logging.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YLog.d(TAG, "onActivityResult call ...");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        YLog.d(TAG, "onNewIntent call ...");
    }

    /**
     * Nothing is consumed here; the activity still has to handle the back press itself.
     */
    public void onBackPressed(Activity activity) {
        YLog.d(TAG, "onBackPressed call ...");
    }
}
