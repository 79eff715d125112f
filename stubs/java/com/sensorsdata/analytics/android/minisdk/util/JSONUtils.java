package com.sensorsdata.analytics.android.minisdk.util;

import org.json.JSONObject;

/**
 * Stand-in for the sensor analytics mini SDK's JSON helper, which no registry here serves.
 */
public class JSONUtils {

    /**
     * The JSON object indented for reading; text that is no JSON object comes back as it is.
     */
    public static String formatJson(String json) {
        try {
            return new JSONObject(json).toString(4);
        } catch (Exception e) {
            return json;
        }
    }
}
