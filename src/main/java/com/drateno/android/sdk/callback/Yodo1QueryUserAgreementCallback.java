/*
 * Receives a user-agreement query's outcome: whether it has an update, the age limit, and the term
 * and privacy strings.
 */
package com.drateno.android.sdk.callback;

public interface Yodo1QueryUserAgreementCallback {

    void onResult(boolean hasUpdate, int limitAge, String term, String privacy);
}
