/*
 * Keeps one shared account helper whose Application and Activity callbacks each write one debug
 * line through YLog and change no state. Because of that they need no particular order and may be
 * called any number of times. None of their arguments is read.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.drateno.sdk.kit.YLog;

/**
 * Stands in for the sign-in channel SDK, which is not rebuilt
 * here: each call is only logged.
 */
public class Yodo1AccountHelper {
    private static final String TAG = "[Yodo1AccountHelper] ";
    private static Yodo1AccountHelper instance;

    public static Yodo1AccountHelper getInstance() {
        if (instance == null) {
            instance = new Yodo1AccountHelper();
        }
        return instance;
    }

    private Yodo1AccountHelper() {

    }

    public void onCreateApplication(Application application) {
        YLog.d(TAG, "onCreateApplication call ...");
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

    public void onDestroy(Activity activity) {
        YLog.d(TAG, "onDestroy call ...");
    }

    /**
     * requestCode, resultCode and data are ignored; the line appears only when YLog has both
     * logging and debug mode switched on.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YLog.d(TAG, "onActivityResult call ...");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        YLog.d(TAG, "onNewIntent call ...");
    }
}
