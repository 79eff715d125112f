/*
 * Keeps one shared holder of start values. The publish channel code is read from manifest
 * meta-data, and the game app key is also written to preferences. The activity callbacks only log
 * the activity's class name.
 */
package com.drateno.android.sdk;

import android.app.Activity;
import android.app.Application;

import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1SharedPreferences;
import com.drateno.sdk.kit.sdk.YSdkUtils;

/**
 * Holds what the SDK was started with: the application, its publish channel, the game's app key
 * and region.
 */
public class Yodo1Builder {
    private static final String TAG = "[Yodo1Builder] ";
    private static Yodo1Builder instance;

    public static Yodo1Builder getInstance() {
        if (instance == null) {
            instance = new Yodo1Builder();
        }
        return instance;
    }

    private Application application;
    private String publishChannelCode;
    private String gameAppkey;
    private String regionCode;

    private Yodo1Builder() {

    }

    /**
     * When preferences have not been opened yet, this must come before setGameAppkey: storing the
     * key opens them with this application, and a null one throws.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    public void create(Application application) {
        // Read afresh from SDK_CHANNEL_CODE on each call; it is "" when that meta-data is absent
        // and null until create runs.
        publishChannelCode = YSdkUtils.getPublishCode(application);
        YLog.d(TAG, "create publishChannelCode: " + publishChannelCode);
    }

    public String getPublishChannelCode() {
        return publishChannelCode;
    }

    /**
     * Also stored as "game_appkey", where SensorHelper reads the game key.
     */
    public void setGameAppkey(String gameAppkey) {
        this.gameAppkey = gameAppkey;
        Yodo1SharedPreferences.put(application, "game_appkey", gameAppkey);
    }

    public String getGameAppkey() {
        return gameAppkey;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void onCreateActivity(Activity activity) {
        YLog.d(TAG, "onCreateActivity: " + activity.getClass().getName());
    }

    public void onResumeActivity(Activity activity) {
        YLog.d(TAG, "onResumeActivity: " + activity.getClass().getName());
    }

    public void onDestroyActivity(Activity activity) {
        YLog.d(TAG, "onDestroyActivity: " + activity.getClass().getName());
    }
}
