/*
 * Opens the private preferences file sdk_preferences once and reuses it; get opens it lazily from
 * whichever context comes first.
 */
package com.drateno.sdk.kit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one preferences file.
 */
public class Yodo1SharedPreferences {
    private static final String NAME = "sdk_preferences";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences get(Context context) {
        if (preferences == null) {
            // Once the file is open later contexts are ignored, and only then is a null context
            // harmless.
            init(context);
        }
        return preferences;
    }

    public static String getString(Context context, String key) {
        // null when the key was never written.
        return get(context).getString(key, null);
    }

    public static void put(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }
}
