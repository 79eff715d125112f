/*
 * All state is static and filled by init, so events logged before init carry null aid, did and
 * ssid. In this stub, a failed AB config fetch only leaves getAbConfig returning null.
 */
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.UUID;

/**
 * Stand-in for the TT analytics SDK (its AAR could not be had here). init keeps the config, makes
 * the device ids once and keeps them, starts a new session id, and fetches the AB config for the
 * app id from the ops backend stand-in that the app's OPS_URL setting names. Each event is
 * composed and written to the log under "AppLog"; sending to the analytics server is not rebuilt.
 */
public class AppLog {
    public static final String TAG = "AppLog";

    private static InitConfig config;
    private static boolean enableLog;
    private static boolean encryptAndCompress;
    private static String did;
    private static String udid;
    private static String ssid;
    private static String userUniqueId;
    private static JSONObject abConfig;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void setEncryptAndCompress(boolean encrypt) {
        encryptAndCompress = encrypt;
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        SharedPreferences preferences = context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        // Here did and udid are random UUIDs kept in SharedPreferences, unlike the real SDK, which
        // gets the device id from its server's device registration.
        did = idFor(preferences, "did");
        udid = idFor(preferences, "udid");
        ssid = UUID.randomUUID().toString();
        abConfig = fetchAbConfig(context, initConfig.getAid());
        Log.i(TAG, "init " + initConfig + ", log:" + enableLog + ", encrypt:" + encryptAndCompress + ", did:" + did);
    }

    private static String idFor(SharedPreferences preferences, String name) {
        String id = preferences.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(name, id).apply();
        }
        return id;
    }

    private static JSONObject fetchAbConfig(Context context, String aid) {
        try {
            String base = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("OPS_URL");
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/abconfig/" + aid).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return new JSONObject(scanner.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            Log.w(TAG, "AB config not fetched: " + e);
            return null;
        }
    }

    public static void onEventV3(String eventName, JSONObject params) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("params", params);
            event.put("aid", config == null ? null : config.getAid());
            event.put("did", did);
            event.put("ssid", ssid);
            event.put("user_unique_id", userUniqueId);
            event.put("time", System.currentTimeMillis());
            Log.i(TAG, "event " + event);
        } catch (Exception e) {
            Log.w(TAG, "event " + eventName + " dropped: " + e);
        }
    }

    public static void onResume(Context context) {
        Log.i(TAG, "page resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "page pause " + context.getClass().getName());
    }

    public static String getDid() {
        return did;
    }

    public static String getUdid() {
        return udid;
    }

    public static String getSsid() {
        return ssid;
    }

    public static String getUserUniqueID() {
        return userUniqueId;
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static JSONObject getAbConfig() {
        return abConfig;
    }
}
