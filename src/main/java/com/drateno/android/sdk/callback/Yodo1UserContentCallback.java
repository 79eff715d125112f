/*
 * Receives a consent record that Yodo1UIHelper fills from the JSON keys open_switch, age,
 * limit_age, term, term_version, privacy and privacy_version, using false, 0 or "" when a key is
 * absent.
 */
package com.drateno.android.sdk.callback;

public interface Yodo1UserContentCallback {

    void onResult(boolean open_switch, int age, int limitAge, String term, String term_version, String privacy, String privacy_version);
}
