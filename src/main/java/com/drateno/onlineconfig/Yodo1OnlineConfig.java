/*
 * Keeps one shared fetcher that builds the config URL from OPS_URL plus "/config/" plus the app
 * key. It hands the backend's raw status and body to a listener through Yodo1HttpManage. init must
 * come first, and onDestroy clears what it set.
 */
package com.drateno.onlineconfig;

import android.content.Context;

import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1CommonUtils;

/**
 * Fetches the app key's online config from the ops backend that the manifest setting OPS_URL names.
 */
public class Yodo1OnlineConfig {
    private static final String TAG = "[Yodo1OnlineConfig] ";
    private static Yodo1OnlineConfig instance;

    public static Yodo1OnlineConfig getInstance() {
        if (instance == null) {
            instance = new Yodo1OnlineConfig();
        }
        return instance;
    }

    private Context context;
    private String appKey;

    private Yodo1OnlineConfig() {

    }

    public void init(Context context, String appKey) {
        YLog.d(TAG, "init appKey: " + appKey);
        // Keeping the application context means the singleton holds no activity.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public void getOnlineConfig(final Yodo1OnlineConfigListener listener) {
        // Before init or after onDestroy the context is null, and the OPS_URL lookup throws here.
        String url = Yodo1CommonUtils.getMetedataStr(context, "OPS_URL") + "/config/" + appKey;
        Yodo1HttpManage.getInstance().get(url, new Yodo1HttpManage.Callback() {
            @Override
            public void onResult(int code, String body) {
                listener.getDataFinish(code, body);
            }
        });
    }

    public void onDestroy() {
        YLog.d(TAG, "onDestroy");
        context = null;
        appKey = null;
    }
}
