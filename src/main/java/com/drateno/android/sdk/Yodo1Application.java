/*
 * Application subclass that does its own setup and then forwards each application lifecycle
 * callback to the bridge layer, and for some events to Yodo1Game. During attachBaseContext it
 * applies locale handling, may turn on verbose logging, calls the superclass, notifies the bridge
 * and initialises the shared preferences store. During onCreate it applies language settings, sets
 * a hidden framework flag on newer Android versions and notifies the bridge. Exceptions from the
 * bridge calls are logged and swallowed, so a failing hook does not stop the lifecycle method.
 */
package com.drateno.android.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.android.sdk.open.Yodo1Game;
import com.drateno.android.sdk.utils.Yodo1LocaleUtils;
import com.drateno.bridge.api.Yodo1BridgeUtils;
import com.drateno.sdk.kit.YFileUtils;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1CommonUtils;
import com.drateno.sdk.kit.Yodo1KitApplication;
import com.drateno.sdk.kit.Yodo1SharedPreferences;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Yodo1Application extends Yodo1KitApplication {

    protected void attachBaseContext(Context base) {

        Yodo1LocaleUtils.attachBaseContext(base);

        // Runs before super.attachBaseContext, so debug logging is already on for every log line
        // written after it, including the ones in this method.
        testInit(base);

        super.attachBaseContext(base);

        YLog.d("Yodo1Application The attachBaseContextApplication life cycle method is called...");
        try {
            Yodo1BridgeUtils.onApplicationAttachBaseContext(this);
        } catch (Exception e) {
            YLog.v("Yodo1Application", e);
        }
        // Initialised at the end of attachBaseContext, so the preferences store is ready before
        // onCreate and before any activity callback reads or writes it.
        Yodo1SharedPreferences.init(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YLog.d("Yodo1Application The onCreateApplication life cycle method is called...");

        Yodo1LocaleUtils.multiLanguage(this);

        // The reflective step below runs only on Android P (API level 28) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidPDialog();
        }

        try {
            Yodo1BridgeUtils.onApplicationOnCreate(this);
        } catch (Exception e) {
            YLog.v("Yodo1Application", e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YLog.d("Yodo1Application The onConfigurationChanged life cycle method is called...");

        try {
            // Yodo1Game is notified first, then the language settings are applied again for the
            // new configuration, then the bridge is notified; an exception in any of these steps
            // skips the steps after it.
            Yodo1Game.onConfigurationChanged(this, newConfig);
            Yodo1LocaleUtils.multiLanguage(this);

            Yodo1BridgeUtils.onApplicationConfigurationChanged(this, newConfig);
        } catch (Exception e) {
            YLog.v("Yodo1Application", e);
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        YLog.d("Yodo1Application The onLowMemory life cycle method is called...");

        try {
            Yodo1Game.onLowMemoryApplication(this);
            Yodo1BridgeUtils.onApplicationOnLowMemory(this);
        } catch (Exception e) {
            YLog.v("Yodo1Application", e);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        YLog.d("Yodo1Application The onTrimMemory life cycle method is called...");

        // This call sits outside the try block, so an exception thrown by it propagates out of
        // onTrimMemory and the bridge is not notified of the trim.
        Yodo1Game.onTrimMemoryApplication(this, level);

        try {
            Yodo1BridgeUtils.onApplicationOnTrimMemory(this, level);
        } catch (Exception e) {
            YLog.v("Yodo1Application", e);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        YLog.d("Yodo1Application The onTerminate life cycle method is called...");

        try {
            Yodo1BridgeUtils.onApplicationOnTerminate(this);
        } catch (Exception e) {
            YLog.v("Yodo1Application", e);
        }
    }

    /**
     * Logging is turned on when the Y_SDK_LOG meta-data equals exactly "true". Only when it does
     * not is the .yodo1ads file read, and then logging is turned on if that file is non-empty and
     * contains "openYodo1Log". For example, a meta-data value of "TRUE" fails the first check and
     * falls through to the file check. Turning logging on enables YLog debug mode and log output,
     * and enables HTTP debugging under YLog's tag. Nothing is turned off when neither check
     * passes.
     */
    private void testInit(Context context) {
        boolean isTest = false;
        String test = Yodo1CommonUtils.getMetedataStr(context, "Y_SDK_LOG");
        if (test.equals("true")) {
            isTest = true;
        } else {
            String content = YFileUtils.readFilesFromSDCard(".yodo1ads");
            if (!TextUtils.isEmpty(content) && content.contains("openYodo1Log")) {
                isTest = true;
            }
        }
        if (isTest) {
            YLog.setDebugMode(true);
            YLog.setOnLog(true);
            Yodo1HttpManage.getInstance().debug(true, YLog.getTAG());
        }
    }

    // Android P 弹窗处理（帮助用户关掉弹窗
    private void closeAndroidPDialog() {
        // The two try blocks are independent, so a failure in the first still lets the second run,
        // and each failure is only logged.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            YLog.v("Yodo1Application", e);
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method and
            // sets its mHiddenApiWarningShown field to true.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // The receiver is null because currentActivityThread is a static method.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            YLog.v("Yodo1Application", e);
        }
    }
}
