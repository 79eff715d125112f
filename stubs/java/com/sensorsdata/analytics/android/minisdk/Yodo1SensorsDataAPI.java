/*
 * The first three-argument sharedInstance call creates the one instance, which holds the anonymous
 * id, login id, super properties and timers. Later calls ignore their arguments, and the
 * no-argument form returns null until then. The login id, when set, replaces the anonymous id as
 * distinct_id.
 */
package com.sensorsdata.analytics.android.minisdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sensor analytics mini SDK, which no registry here serves. It composes each
 * event as the SDK would (name, distinct id, time, super properties merged into the properties)
 * and writes it to the log under "SA.SensorsDataAPI"; sending to the analytics server is not
 * rebuilt.
 */
public class Yodo1SensorsDataAPI {
    public static final String TAG = "SA.SensorsDataAPI";

    public enum DebugMode {
        DEBUG_OFF,
        DEBUG_AND_TRACK
    }

    private static Yodo1SensorsDataAPI instance;

    private final String serverUrl;
    private final DebugMode debugMode;
    private final String anonymousId;
    private final JSONObject superProperties = new JSONObject();
    private final Map<String, Long> timers = new HashMap<>();
    private String loginId;

    private Yodo1SensorsDataAPI(Context context, String serverUrl, DebugMode debugMode) {
        this.serverUrl = serverUrl;
        this.debugMode = debugMode;
        SharedPreferences preferences = context.getSharedPreferences("sensorsdata", Context.MODE_PRIVATE);
        String id = preferences.getString("anonymous_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("anonymous_id", id).apply();
        }
        anonymousId = id;
    }

    public static Yodo1SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        if (instance == null) {
            instance = new Yodo1SensorsDataAPI(context, serverUrl, debugMode);
        }
        return instance;
    }

    public static Yodo1SensorsDataAPI sharedInstance() {
        return instance;
    }

    public void registerSuperProperties(JSONObject properties) throws JSONException {
        merge(superProperties, properties);
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void logout() {
        loginId = null;
    }

    public void track(String eventName, JSONObject properties) throws JSONException {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        merge(all, properties);
        send("track", eventName, all);
    }

    public void trackTimerStart(String eventName) {
        timers.put(eventName, SystemClock.elapsedRealtime());
    }

    /**
     * Tracks the event with "event_duration", the seconds since its timer started.
     */
    public void trackTimerEnd(String eventName, JSONObject properties) throws JSONException {
        JSONObject all = new JSONObject();
        merge(all, properties);
        Long start = timers.remove(eventName);
        if (start != null) {
            all.put("event_duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
        }
        track(eventName, all);
    }

    public void profileSet(JSONObject properties) throws JSONException {
        send("profile_set", null, properties);
    }

    private void send(String type, String eventName, JSONObject properties) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("type", type);
        event.putOpt("event", eventName);
        event.put("distinct_id", loginId != null ? loginId : anonymousId);
        event.put("time", System.currentTimeMillis());
        event.put("properties", properties);
        Log.i(TAG, "[" + debugMode + "] to " + serverUrl + ": " + event);
    }

    private static void merge(JSONObject into, JSONObject from) throws JSONException {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }
}
