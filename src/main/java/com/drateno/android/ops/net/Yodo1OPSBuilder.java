/*
 * Keeps one shared builder whose create writes the app key, region code and channel code to YLog's
 * debug log; neither the activity nor the values are kept.
 */
package com.drateno.android.ops.net;

import android.app.Activity;

import com.drateno.sdk.kit.YLog;

public class Yodo1OPSBuilder {
    private static Yodo1OPSBuilder instance;

    public static Yodo1OPSBuilder getInstance() {
        if (instance == null) {
            instance = new Yodo1OPSBuilder();
        }
        return instance;
    }

    private Yodo1OPSBuilder() {

    }

    public void create(Activity activity, String appKey, String regionCode, String channelCode) {
        YLog.d("[Yodo1OPSBuilder] ", "create appKey: " + appKey + ", regionCode: " + regionCode + ", channelCode: " + channelCode);
    }
}
