/*
 * Wraps an analytics SDK singleton behind one lazily created helper. init must run first: it sets
 * the initialized flag, builds the SDK's shared instance from a server URL and debug mode, then
 * registers super properties for the game and SDK. Later calls reach that instance through the
 * no-argument sharedInstance(). Most public methods check the flag first and log and return early,
 * with getters returning an empty string, until init has run. track, profileSet, trackTimerEnd and
 * registerSuperProperties catch and log any exception; login, logout, trackTimerStart and the
 * getters do not.
 */
package com.drateno.sensor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.minisdk.Yodo1SensorsDataAPI;
import com.sensorsdata.analytics.android.minisdk.util.JSONUtils;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.app.YAppUtils;
import com.drateno.sdk.kit.sdk.YSdkUtils;
import com.drateno.sdk.kit.Yodo1SharedPreferences;

import org.json.JSONObject;

public class SensorHelper {
    /**
     * Created on the first getInstance call and then kept for the life of the process, since the
     * field is static.
     */
    private static SensorHelper instance = null;
    /**
     * Set to true at the start of init, before the SDK is configured, and never reset to false,
     * not even by onDestroy.
     */
    private boolean initialized = false;

    /**
     * A true argument selects DEBUG_AND_TRACK and false selects DEBUG_OFF, so isLog in init
     * controls this mode.
     */
    private Yodo1SensorsDataAPI.DebugMode getDebugMode(boolean debug) {
        if (debug) {
            return Yodo1SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
        } else {
            return Yodo1SensorsDataAPI.DebugMode.DEBUG_OFF;
        }
    }

    /**
     * Called only from init, after the flag is already true, so the guard below passes on that
     * path.
     */
    private void registerSuperProperties(Context context) {
        if (!initialized) {
            YLog.d("[Yodo1SensorHelper] sensor 没有初始化 无法registerSuperProperties ");
            return;
        }

        Log.d("[Yodo1SensorHelper] ", "registerSuperProperties is call ");
        try {
            JSONObject properties = new JSONObject();
            // Prefixing with "" turns every value into a string; a null game key is stored as the
            // text "null".
            properties.put("gameKey", "" + this.getGameKey(context));
            properties.put("gameBundleId", "" + YAppUtils.getPackageName(context));
            properties.put("sdkType", "" + YSdkUtils.getSdkType(context));
            properties.put("sdkVersion", "" + YSdkUtils.getSdkVersion(context));
            properties.put("publishChannelCode", "" + YSdkUtils.getPublishCode(context));

            // The properties are logged in formatted form before they are handed to the SDK, so
            // the log shows exactly what was registered.
            YLog.i("[Yodo1SensorHelper] registerSuperProperties content :\n" + JSONUtils.formatJson(properties.toString()));
            Yodo1SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
            YLog.d("[Yodo1SensorHelper] registerSuperProperties  Exception e : " + e.getMessage());
        }
    }

    public static SensorHelper getInstance() {
        if (instance == null) {
            // Later calls return this same object, so all callers share one initialized flag.
            instance = new SensorHelper();
        }
        return instance;
    }

    public String getAnonymousId() {
        if (!initialized) {
            YLog.d("[Yodo1SensorHelper] getAnonymousId fail : sensor 没有初始化 无法记录用户属性");
            // Returns an empty string rather than null when init has not run.
            return "";
        }
        return Yodo1SensorsDataAPI.sharedInstance().getAnonymousId();
    }


    /**
     * Reads the stored "game_appkey" value directly and does not depend on init, so it works
     * before initialization.
     */
    public String getGameKey(Context context) {
        return Yodo1SharedPreferences.getString(context, "game_appkey");
    }

    public void init(Context context, String serverUrl, boolean isLog) {
        // A second call only logs, so the serverUrl and isLog of any later call are ignored.
        if (initialized) {
            Log.d("[Yodo1SensorHelper] ", "sensor 禁止多次初始化 ");
            return;
        }
        initialized = true;

        Log.d("[Yodo1SensorHelper] ", "The sensor init is called...");
        // Creates the SDK shared instance that every later sharedInstance() call in this class
        // returns.
        Yodo1SensorsDataAPI.sharedInstance(context, serverUrl, getDebugMode(isLog));

        // Must follow the sharedInstance setup above, because registerSuperProperties calls
        // sharedInstance() without arguments.
        this.registerSuperProperties(context);
    }

    public void login(String loginId) {
        if (!initialized) {
            YLog.d("[Yodo1SensorHelper] login fail : sensor 没有初始化 无法记录用户属性");
            return;
        }
        // The id is forwarded unchecked, so a null or empty id goes straight to the SDK.
        Yodo1SensorsDataAPI.sharedInstance().login(loginId);
    }

    public void track(String eventName, JSONObject properties) {

        if (!initialized) {
            YLog.d("[Yodo1SensorHelper] sensor 没有初始化 无法track eventId ： " + eventName);
            return;
        }

        try {
            // Both a non-empty name and non-null properties are required; otherwise the event is
            // dropped and only a log line is written.
            if (!TextUtils.isEmpty(eventName) && null != properties) {
                YLog.d("[Yodo1SensorHelper] track eventId: " + eventName + ", properties:\n" + JSONUtils.formatJson(properties.toString()));
                Yodo1SensorsDataAPI.sharedInstance().track(eventName, properties);
            } else {
                YLog.d("[Yodo1SensorHelper] eventId is null or properties is null ");
            }
        } catch (Exception e) {
            // Failures in formatting or in the SDK call are caught here, so track never throws to
            // its caller.
            YLog.d("[Yodo1SensorHelper] track Exception e: " + e.getMessage());
        }
    }

    public void profileSet(JSONObject properties) {
        if (!initialized) {
            YLog.d("[Yodo1SensorHelper] profileSet fail : sensor 没有初始化 无法记录用户属性");
            return;
        }
        try {
            // Null properties are dropped with a log line instead of being passed to the SDK.
            if (null != properties) {
                Yodo1SensorsDataAPI.sharedInstance().profileSet(properties);
            } else {
                YLog.d("[Yodo1SensorHelper] profileSet fail : properties is null  ");
            }
        } catch (Exception e) {
            YLog.d("[Yodo1SensorHelper]  profileSet  Exception e : " + e.getMessage());
        }
    }

    public String getLoginId() {
        if (!initialized) {
            YLog.d("[Yodo1SensorHelper] getLoginId fail : sensor 没有初始化 无法记录用户属性");
            // As with getAnonymousId, an empty string stands for "not initialized".
            return "";
        }
        return Yodo1SensorsDataAPI.sharedInstance().getLoginId();
    }

    public void trackTimerStart(String eventName) {
        if (!initialized) {
            YLog.d("[Yodo1SensorHelper] sensor 没有初始化 无法track eventId ： " + eventName);
            return;
        }
        // A null or empty name is skipped; the same name is later given to trackTimerEnd to close
        // the timer.
        if (!TextUtils.isEmpty(eventName)) {
            Yodo1SensorsDataAPI.sharedInstance().trackTimerStart(eventName);
        } else {
            YLog.d("[Yodo1SensorHelper]  trackTimerStart eventId is null");
        }
    }

    /**
     * Ends a timer started by trackTimerStart under the same event name; any exception is logged
     * with the track label.
     */
    public void trackTimerEnd(String eventName, JSONObject properties) {
        if (!initialized) {
            YLog.d("[Yodo1SensorHelper] sensor 没有初始化 无法track eventId ： " + eventName);
            return;
        }
        try {
            // Unlike track, null properties are passed through to the SDK. Only the event name is
            // checked.
            if (!TextUtils.isEmpty(eventName)) {
                Yodo1SensorsDataAPI.sharedInstance().trackTimerEnd(eventName, properties);

            } else {
                YLog.d("[Yodo1SensorHelper] trackTimerEnd eventId is null ");
            }
        } catch (Exception e) {
            YLog.d("[Yodo1SensorHelper]  track Exception e : " + e.getMessage());
        }
    }

    public boolean isInitialized() {
        // Lets callers check readiness without causing the log lines the guarded methods write.
        return initialized;
    }

    public void logout() {
        if (!initialized) {
            YLog.d("[Yodo1SensorHelper] loginOut fail : sensor 没有初始化 无法记录用户属性");
            return;
        }
        // Forwarded without a try block, so any exception from the SDK reaches the caller.
        Yodo1SensorsDataAPI.sharedInstance().logout();
    }

    public void onDestroy() {
        // Only writes a log line; the initialized flag and the SDK instance stay as they were.
        YLog.d("[Yodo1SensorHelper] The onDestroy of  method is called...");
    }
}
