/*
 * Overrides the app's locale with the language named by the SDK_LANGUAGE meta-data, changing the
 * given context's resources in place.
 */
package com.drateno.android.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.drateno.sdk.kit.Yodo1CommonUtils;

import java.util.Locale;

/**
 * Applies the language that the manifest setting SDK_LANGUAGE names; without it nothing changes.
 */
public class Yodo1LocaleUtils {

    public static void attachBaseContext(Context base) {
        multiLanguage(base);
    }

    public static void multiLanguage(Context context) {
        String language = Yodo1CommonUtils.getMetedataStr(context, "SDK_LANGUAGE");
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // forLanguageTag takes a BCP 47 tag, such as "fr" or "pt-BR".
        config.setLocale(Locale.forLanguageTag(language));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
