/*
 * Passes the application, the SENSOR_SERVER_URL meta-data and YLog's logging switch to
 * SensorHelper.
 */
package com.drateno.sensor;

import android.app.Application;

import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1CommonUtils;

/**
 * Starts sensor analytics with the server the manifest setting SENSOR_SERVER_URL names.
 */
public class Yodo1Sensor {

    public static void init(Application application) {
        String serverUrl = Yodo1CommonUtils.getMetedataStr(application, "SENSOR_SERVER_URL");
        // The switch is read at this call, so only a setOnLog made before init is passed on.
        SensorHelper.getInstance().init(application, serverUrl, YLog.isOnLog());
    }
}
