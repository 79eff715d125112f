/*
 * Keeps one shared share helper whose Application and Activity callbacks each log their own name
 * through YLog's debug line. They keep no state and read none of their arguments, so repeated or
 * out-of-order calls are harmless.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.drateno.sdk.kit.YLog;

/**
 * Stands in for the share channel SDK, which is not rebuilt
 * here: each call is only logged.
 */
public class Yodo1ShareHelper {
    private static final String TAG = "[Yodo1ShareHelper] ";
    private static Yodo1ShareHelper instance;

    public static Yodo1ShareHelper getInstance() {
        if (instance == null) {
            instance = new Yodo1ShareHelper();
        }
        return instance;
    }

    private Yodo1ShareHelper() {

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
     * The request and result codes and the intent are not examined; only the fact of the call is
     * logged.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YLog.d(TAG, "onActivityResult call ...");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        YLog.d(TAG, "onNewIntent call ...");
    }
}
