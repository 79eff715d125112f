/*
 * Reads one application meta-data entry from the package manager on each call, with no caching.
 */
package com.drateno.sdk.kit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Yodo1CommonUtils {

    /**
     * The application's meta-data value as text, whatever type aapt stored; "" when absent.
     */
    public static String getMetedataStr(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns an integer 8080 into "8080" and a boolean true into "true"; a
            // missing metaData bundle also gives "".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
