/*
 * Serves as a ContentProvider whose onCreate attaches a TTActivityObserver to the Application. In
 * the main process only, it also stores that Application for TTAnalytics.initialize to read. Every
 * data operation returns null or 0.
 */
package com.drateno.ttanalytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.List;

public class TTProvider extends ContentProvider {
    private TTActivityObserver lifecycle;
    /**
     * Stays null in processes whose name differs from the package name.
     */
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public boolean onCreate() {
        Log.d( "YTeaLog", "TTProvider onCreate");
        // The cast requires the provider context to be the Application; any other context type
        // throws ClassCastException.
        registerLifecycle( (Application) getContext() );

        String process = getProcessName(getContext(), android.os.Process.myPid());
        // A null name from getProcessName fails equals, so the Application is not stored.
        if (getContext().getPackageName().equals(process)) {
            application = (Application) getContext();
        }

        return true;
    }

    /**
     * Unregisters any earlier observer first, so repeated calls leave exactly one observer
     * registered.
     */
    private void registerLifecycle(Application app) {
        if (lifecycle != null) {
            app.unregisterActivityLifecycleCallbacks(lifecycle);
        }

        lifecycle = new TTActivityObserver();

        app.registerActivityLifecycleCallbacks(lifecycle);
    }

    /**
     * Returns the first process whose pid matches, or null if the list is null or has no match;
     * unlike the TTAnalytics version, it catches nothing.
     */
    public static String getProcessName(Context context, int pid) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public Cursor query(
            @NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Serves no data; this and the other data methods only satisfy the ContentProvider
        // contract.
        return null;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
