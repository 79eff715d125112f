/*
 * Fetches an app key's user-consent record from the ops backend through Yodo1HttpManage and turns
 * its JSON into the arguments of a Yodo1UserContentCallback. It also names the preference keys
 * under which agreed versions and links are kept.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;

import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.android.sdk.callback.Yodo1UserContentCallback;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1CommonUtils;

import org.json.JSONObject;

public class Yodo1UIHelper {
    private static final String TAG = "[Yodo1UIHelper] ";

    /**
     * Preference keys of the agreed terms and privacy policy versions and links.
     */
    public static final String TERMSAGREEMENT = "terms_agreement_version";
    public static final String TERMSAGREEMENT_LINK = "terms_agreement_link";
    public static final String PLOICYAGREEMENT = "policy_agreement_version";
    public static final String PLOICYAGREEMENT_LINK = "policy_agreement_link";

    private static Yodo1UIHelper instance;

    public static Yodo1UIHelper getInstance() {
        if (instance == null) {
            instance = new Yodo1UIHelper();
        }
        return instance;
    }

    private Yodo1UIHelper() {

    }

    /**
     * Asks the ops backend for the app key's user-consent record and calls back on the main
     * thread. A failed request calls back with the switch off.
     */
    public void getOnlineUserConsent(String appkey, Activity activity, final Yodo1UserContentCallback callback) {
        // With OPS_URL absent the URL is only "/consent/" plus the key, which new URL rejects, so
        // the callback gets code -1 and the default record.
        String url = Yodo1CommonUtils.getMetedataStr(activity, "OPS_URL") + "/consent/" + appkey;
        Yodo1HttpManage.getInstance().get(url, new Yodo1HttpManage.Callback() {
            @Override
            public void onResult(int code, String body) {
                // Starts empty so any failure falls through to the opt defaults: false, 0 and ""
                // for every field.
                JSONObject consent = new JSONObject();
                try {
                    // Only a 200 body is parsed; a 404 or -1 leaves the record empty, and
                    // unparsable text is logged and likewise ignored.
                    if (code == 200) {
                        consent = new JSONObject(body);
                    }
                } catch (Exception e) {
                    YLog.d(TAG, "getOnlineUserConsent bad answer: " + body);
                }
                callback.onResult(consent.optBoolean("open_switch"), consent.optInt("age"), consent.optInt("limit_age"),
                        consent.optString("term"), consent.optString("term_version"),
                        consent.optString("privacy"), consent.optString("privacy_version"));
            }
        });
    }
}
