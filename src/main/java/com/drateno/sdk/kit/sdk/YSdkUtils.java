/*
 * Reads the SDK's type, version and channel code from the meta-data keys SDK_TYPE, SDK_VERSION and
 * SDK_CHANNEL_CODE, afresh on every call, each "" when absent.
 */
package com.drateno.sdk.kit.sdk;

import android.content.Context;

import com.drateno.sdk.kit.Yodo1CommonUtils;

/**
 * The SDK's identity, as the manifest meta-data gives it.
 */
public class YSdkUtils {

    public static String getSdkType(Context context) {
        return Yodo1CommonUtils.getMetedataStr(context, "SDK_TYPE");
    }

    public static String getSdkVersion(Context context) {
        return Yodo1CommonUtils.getMetedataStr(context, "SDK_VERSION");
    }

    public static String getPublishCode(Context context) {
        return Yodo1CommonUtils.getMetedataStr(context, "SDK_CHANNEL_CODE");
    }
}
