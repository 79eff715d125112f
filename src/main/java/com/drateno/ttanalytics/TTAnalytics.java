/*
 * Provides a static facade over AppLog and its game-event helper. initialize takes the Application
 * that TTProvider captured, so that provider must already have been created in the main process.
 * It also returns early unless the current process name equals the package name, so the
 * initialized flag is only set in the main process. Every other method checks the flag and does
 * nothing, or returns null or an empty string, until initialize succeeds. Event methods log their
 * arguments under "YTeaLog" and then forward them to AppLog or GameReportHelper.
 */
package com.drateno.ttanalytics;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import org.json.JSONObject;

import java.util.List;

public class TTAnalytics {
    /**
     * Set only at the end of initialize, after AppLog.init returns; it is never reset.
     */
    private static boolean initialized = false;

    /**
     * Scans the running processes for this pid and keeps the name of the last match. It returns
     * null if nothing matches, and also if any exception occurs, such as iterating a null list.
     */
    static String getProcessName(Context cxt) {
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    processName = procInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static void initialize(String ttAppId, String ttAppName, String ttChannel, boolean ttIsDebug, boolean ttIsEncrypt, boolean ttIsGame) {
        Context context = TTProvider.getApplication();
        // TTProvider sets the Application only in the main process, so null here means the
        // provider did not run or this is another process.
        if (context == null) {
            Log.e("YTeaLog", "init fail, context is null");
            return;
        }

        String process = getProcessName(context);
        // A null process name makes equals false, so a failed lookup also skips initialization.
        if (!context.getPackageName().equals(process)) {
            return;
        }

        Log.d("YTeaLog", "AppLog.init");
        Log.d("YTeaLog", "ttAppName:" + ttAppName + ", ttAppId:" + ttAppId + ", ttChannel:" + ttChannel + ", Debug:" + ttIsDebug + ", encrypt:" + ttIsEncrypt + ", isGame:" + ttIsGame);

        // 1. Create initialization configuration
        InitConfig config = new InitConfig(ttAppId, ttChannel);
        config.setUriConfig(0);
        // Logging and encrypt-and-compress are static AppLog settings, applied here before init so
        // they take effect for it.
        AppLog.setEnableLog(ttIsDebug);
        AppLog.setEncryptAndCompress(ttIsEncrypt);
        // ttIsGame is stored on the config and only takes effect through the AppLog.init call
        // below.
        config.setEnablePlay(ttIsGame);

        // 2. Initialize SDK
        AppLog.init(context, config);

        //3. Mark succeeded
        initialized = true;
    }

    /**
     * Parses eventData as JSON. Any Throwable, from parsing or from AppLog, is caught and reported
     * as malformed JSON, and the event is dropped.
     */
    public static void onEventV3(String eventName, String eventData) {
        if (!initialized) {
            return;
        }

        JSONObject data;
        try {
            data = new JSONObject(eventData);
            Log.d("YTeaLog", "AppLog.onEventV3 start... eventId:" + eventName);
            Log.d("YTeaLog", data.toString());
            AppLog.onEventV3(eventName, data);
        } catch (Throwable e) {
            Log.e("YTeaLog", "Could not parse malformed JSON: \"" + eventData + "\"");
        }
    }

    /**
     * Unlike the String overload, nothing is caught here; eventData goes to AppLog unchanged, even
     * when it is null.
     */
    public static void onEventV3(String eventName, JSONObject eventData) {
        if (!initialized) {
            return;
        }

        Log.d("YTeaLog", "AppLog.onEventV3 start... eventId:" + eventName);
        AppLog.onEventV3(eventName, eventData);
    }

    /**
     * This getter and the three below return null before initialization, whereas getAbTestConfigs
     * returns an empty string.
     */
    public static String getDid() {
        if (!initialized) {
            return null;
        }

        return AppLog.getDid();
    }

    public static String getUdid() {
        if (!initialized) {
            return null;
        }

        return AppLog.getUdid();
    }

    public static String getSsid() {
        if (!initialized) {
            return null;
        }

        return AppLog.getSsid();
    }

    public static String getUserUniqueID() {
        if (!initialized) {
            return null;
        }

        return AppLog.getUserUniqueID();
    }

    /**
     * Calls made before initialization are silently ignored and are not queued for later.
     */
    public static void setUserUniqueID(String userID) {
        if (!initialized) {
            return;
        }

        AppLog.setUserUniqueID(userID);
    }

    /**
     * The method name and success flag are logged and then passed unchanged to
     * GameReportHelper.onEventRegister.
     */
    public static void setRegister(String method, boolean isSuccessful) {
        if (!initialized) {
            return;
        }

        Log.d("YTeaLog", "EventUtils.setRegister start...");
        Log.d("YTeaLog", "method:" + method);
        Log.d("YTeaLog", "is_success:" + isSuccessful);

        GameReportHelper.onEventRegister(method, isSuccessful);

        Log.d("YTeaLog", "EventUtils.setRegister end...");
    }

    /**
     * The login method and success flag are logged and then passed unchanged to
     * GameReportHelper.onEventLogin.
     */
    public static void setLogin(String method, boolean isSuccessful) {
        if (!initialized) {
            return;
        }

        Log.d("YTeaLog", "EventUtils.setLogin start...");
        Log.d("YTeaLog", "method:" + method);
        Log.d("YTeaLog", "is_success:" + isSuccessful);

        GameReportHelper.onEventLogin(method, isSuccessful);

        Log.d("YTeaLog", "EventUtils.setLogin end...");
    }

    /**
     * The account type is logged under the "method" label and then passed to
     * GameReportHelper.onEventAccessAccount.
     */
    public static void setAccessAcount(String account_type, boolean is_success) {
        if (!initialized) {
            return;
        }

        Log.d("YTeaLog", "EventUtils.setAccessAcount start...");
        Log.d("YTeaLog", "method:" + account_type);
        Log.d("YTeaLog", "is_success:" + is_success);

        GameReportHelper.onEventAccessAccount(account_type, is_success);

        Log.d("YTeaLog", "EventUtils.setAccessAcount end...");
    }

    /**
     * All eight values go unchanged to GameReportHelper.onEventPurchase; currencyAmount is an int,
     * so fractional amounts cannot be passed.
     */
    public static void setPurchase(String contentType, String contentName, String contentId, int contentNum, String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        if (!initialized) {
            return;
        }

        Log.d("YTeaLog", "EventUtils.setPurchase start...");
        Log.d("YTeaLog", "content_type:" + contentType +
                ",content_name:" + contentName +
                ",content_id:" + contentId +
                ",content_num:" + contentNum +
                ",payment_channel:" + paymentChannel +
                ",currency:" + currency +
                ",is_success:" + isSuccess +
                ",currency_amount:" + currencyAmount);

        GameReportHelper.onEventPurchase(contentType, contentName, contentId, contentNum, paymentChannel, currency, isSuccess, currencyAmount);

        Log.d("YTeaLog", "EventUtils.setPurchase end...");
    }

    /**
     * Returns an empty string both before initialization and when AppLog has no AB config;
     * otherwise it returns the config as JSON text.
     */
    public static String getAbTestConfigs() {
        if (!initialized) {
            return "";
        }
        JSONObject abConfigs = AppLog.getAbConfig();
        if (abConfigs == null) {
            return "";
        }
        return abConfigs.toString();
    }
}
