/*
 * Each report builds a params object and passes it to AppLog.onEventV3, so in this stub reports
 * reach only the Android log. A JSONException is rethrown as IllegalStateException.
 */
package com.bytedance.applog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the TT analytics SDK's game reports (its AAR could not be had here): each report
 * becomes an AppLog event carrying its parameters.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        report("register", "method", method, isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        report("log_in", "method", method, isSuccess);
    }

    public static void onEventAccessAccount(String accountType, boolean isSuccess) {
        report("access_account", "account_type", accountType, isSuccess);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNum,
                                       String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        try {
            JSONObject params = new JSONObject();
            params.put("content_type", contentType);
            params.put("content_name", contentName);
            params.put("content_id", contentId);
            params.put("content_num", contentNum);
            params.put("payment_channel", paymentChannel);
            params.put("currency", currency);
            params.put("is_success", isSuccess);
            params.put("currency_amount", currencyAmount);
            AppLog.onEventV3("purchase", params);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void report(String eventName, String key, String value, boolean isSuccess) {
        try {
            JSONObject params = new JSONObject();
            params.put(key, value);
            params.put("is_success", isSuccess);
            AppLog.onEventV3(eventName, params);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
