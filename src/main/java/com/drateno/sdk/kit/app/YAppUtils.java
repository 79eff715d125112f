/*
 * Returns the package name of the given context's application.
 */
package com.drateno.sdk.kit.app;

import android.content.Context;

public class YAppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
