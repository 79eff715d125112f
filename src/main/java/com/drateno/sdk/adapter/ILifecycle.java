/*
 * Declares the full set of Application and Activity lifecycle calls as abstract methods, so an
 * implementer must supply every one, even if empty. The caller decides the order in which they
 * arrive.
 */
package com.drateno.sdk.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * The Application and Activity lifecycle calls that an SDK part receives.
 */
public interface ILifecycle {

    void attachBaseContextApplication(Application app, Context base);

    void onCreateApplication(Application application);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * grantResults lines up with permissions index by index, as Android delivers them.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
