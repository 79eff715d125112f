/*
 * Forwards each activity's resume and pause to AppLog's onResume and onPause. It logs each under
 * the tag YTeaLog through android.util.Log, so the lines appear whatever YLog's switches say. It
 * receives calls only once registered with registerActivityLifecycleCallbacks, and the other
 * callbacks are empty because the interface requires them.
 */
package com.drateno.ttanalytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.applog.AppLog;

/**
 * Reports each activity's resume and pause to AppLog.
 */
public class TTActivityObserver implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("YTeaLog", "onActivityResumed: " + activity.getClass().getName());
        AppLog.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("YTeaLog", "onActivityPaused: " + activity.getClass().getName());
        AppLog.onPause(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
