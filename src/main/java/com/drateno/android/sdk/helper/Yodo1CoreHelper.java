/*
 * Singleton that receives application and activity lifecycle events and passes each one on to the
 * builder, account, pay and share helpers, in a fixed order for each event. It counts started
 * activities to report whether the app is in the foreground. initSDK stores the app key and region
 * on Yodo1Builder, and queryUserAgreementHasUpdate later reads that key back. The agreement query
 * compares the server's terms and privacy versions with the versions saved in shared preferences,
 * then tells the caller whether an update is needed and saves the new values.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.callback.Yodo1QueryUserAgreementCallback;
import com.drateno.android.sdk.callback.Yodo1UserContentCallback;
import com.drateno.onlineconfig.Yodo1OnlineConfig;
import com.drateno.onlineconfig.Yodo1OnlineConfigListener;
import com.drateno.sdk.adapter.ILifecycle;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1Privacy;
import com.drateno.sdk.kit.Yodo1SharedPreferences;
import com.drateno.sdk.kit.cache.Yodo1Cache;
import com.drateno.sensor.Yodo1Sensor;

public class Yodo1CoreHelper implements ILifecycle {

    private final static String TAG = "[Yodo1CoreHelper] ";

    /**
     * 单例模式
     */
    private static Yodo1CoreHelper instance;

    /**
     * 获取单例
     */
    public static Yodo1CoreHelper getInstance() {

        // Created on the first call; every later call returns the same object.
        if (instance == null) {
            instance = new Yodo1CoreHelper();
        }
        return instance;
    }

    private Yodo1CoreHelper() {

    }

    /**
     * The number of activities started and not yet stopped; the app is in the foreground while
     * any is, also when a new activity starts before the one that opened it stops.
     */
    private int startedActivities = 0;

    /**
     * Reads only the counter, so it reflects only those activities whose onStart and onStop calls
     * reach this helper.
     */
    public boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void attachBaseContextApplication(Application app, Context base) {
        YLog.d(TAG, "attachBaseContextApplication call ...");
        // Only the pay helper receives the attach event.
        Yodo1PayHelper.getInstance().attachBaseContextApplication(app, base);
    }

    /**
     * 初始化SDK
     *
     * @param application 传入application
     */
    @Override
    public void onCreateApplication(Application application) {
        YLog.d(TAG, "onCreateApplication call ...");
        // The application is set on the builder before create runs. The account, pay and share
        // helpers and the sensor are started only after the builder has been created.
        Yodo1Builder.getInstance().setApplication(application);
        Yodo1Builder.getInstance().create(application);
        Yodo1AccountHelper.getInstance().onCreateApplication(application);
        Yodo1PayHelper.getInstance().onCreateApplication(application);
        Yodo1ShareHelper.getInstance().onCreateApplication(application);
        Yodo1Sensor.init(application);
    }

    /**
     * Low-memory, trim and configuration events are passed only to the pay helper.
     */
    public void onLowMemoryApplication(Application application) {
        YLog.d(TAG, "onLowMemoryApplication call ...");
        Yodo1PayHelper.getInstance().onLowMemoryApplication(application);
    }

    public void onTrimMemoryApplication(Application application, int level) {
        YLog.d(TAG, "onTrimMemoryApplication call ...");
        Yodo1PayHelper.getInstance().onTrimMemoryApplication(application, level);
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
        YLog.d(TAG, "onConfigurationChanged call ...");
        Yodo1PayHelper.getInstance().onConfigurationChanged(application, newConfig);
    }

    /**
     * Fetches the consent settings for the app key stored by initSDK, so initSDK should run first.
     * The callback gets true when the switch is on and either local version is empty or differs
     * from the server's version. It gets false when the switch is off or both local versions match
     * the server's versions.
     */
    public void queryUserAgreementHasUpdate(final Activity activity, final Yodo1QueryUserAgreementCallback callback) {
        String appkey = Yodo1Builder.getInstance().getGameAppkey();
        Yodo1UIHelper.getInstance().getOnlineUserConsent(appkey, activity, new Yodo1UserContentCallback() {
            @Override
            public void onResult(boolean open_switch, int age, int limitAge, String term, String term_version, String privacy, String privacy_version) {
                String local_terms_version = Yodo1SharedPreferences.getString(activity, Yodo1UIHelper.TERMSAGREEMENT);
                String local_policy_version = Yodo1SharedPreferences.getString(activity, Yodo1UIHelper.PLOICYAGREEMENT);

                YLog.d(TAG, "queryOnlineUserConsent open_switch: " + open_switch);
                YLog.d(TAG, "queryOnlineUserConsent age: " + age);
                YLog.d(TAG, "queryOnlineUserConsent limitAge: " + limitAge);
                YLog.d(TAG, "queryOnlineUserConsent license_info_term: " + term);
                YLog.d(TAG, "queryOnlineUserConsent license_info_privacy: " + privacy);
                YLog.d(TAG, "queryOnlineUserConsent license_term_version: " + term_version);
                YLog.d(TAG, "queryOnlineUserConsent license_privacy_version: " + privacy_version);
                // Worked example: local terms "1" and policy "2", server terms "1" and privacy
                // "3": the versions are not both equal, so the last branch reports true and saves
                // "1" and "3".
                if (open_switch) {
                    if (TextUtils.isEmpty(local_terms_version) || TextUtils.isEmpty(local_policy_version)) {
                        // The versions and links are saved only after the callback returns, and
                        // only when a callback was given. With a null callback nothing is saved,
                        // so the next query again sees the old or empty local values.
                        if (callback != null) {
                            callback.onResult(true, limitAge, term, privacy);
                            //更新版本号到缓存
                            Yodo1SharedPreferences.put(activity, Yodo1UIHelper.TERMSAGREEMENT, term_version);
                            Yodo1SharedPreferences.put(activity, Yodo1UIHelper.TERMSAGREEMENT_LINK, term);
                            Yodo1SharedPreferences.put(activity, Yodo1UIHelper.PLOICYAGREEMENT, privacy_version);
                            Yodo1SharedPreferences.put(activity, Yodo1UIHelper.PLOICYAGREEMENT_LINK, privacy);
                        }
                    } else if (local_terms_version.equals(term_version) && local_policy_version.equals(privacy_version)) {
                        if (callback != null) {
                            callback.onResult(false, limitAge, term, privacy);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(true, limitAge, term, privacy);
                            Yodo1SharedPreferences.put(activity, Yodo1UIHelper.TERMSAGREEMENT, term_version);
                            Yodo1SharedPreferences.put(activity, Yodo1UIHelper.TERMSAGREEMENT_LINK, term);
                            Yodo1SharedPreferences.put(activity, Yodo1UIHelper.PLOICYAGREEMENT, privacy_version);
                            Yodo1SharedPreferences.put(activity, Yodo1UIHelper.PLOICYAGREEMENT_LINK, privacy);
                        }
                    }
                } else {
                    // With the switch off, the local versions are neither compared nor updated.
                    if (callback != null) {
                        callback.onResult(false, limitAge, term, privacy);
                    }
                }
            }
        });
    }

    /**
     * 初始化SDK
     *
     * @param activity      传入activity
     * @param appKey        传入appKey
     * @param regionCode    传入regionCode
     */
    public void initSDK(Activity activity, String appKey, String regionCode) {
        YLog.d(TAG, "initSDK call ...");
        // The key and region are stored before the online config and OPS setup. The OPS builder
        // also receives the builder's publish channel code.
        Yodo1Builder.getInstance().setGameAppkey(appKey);
        Yodo1Builder.getInstance().setRegionCode(regionCode);
        initOnlineConfig(activity, appKey);
        Yodo1OPSBuilder.getInstance().create(activity, appKey, regionCode, Yodo1Builder.getInstance().getPublishChannelCode());
    }

    /**
     * 初始化在线参数
     *
     * @param activity 传入activity
     * @param appKey   传入appKey
     */
    private void initOnlineConfig(Activity activity, String appKey) {
        // A fetch is started here only when com.drateno.advert.open.Yodo1Advert cannot be loaded;
        // when it loads, init is the only step taken.
        Yodo1OnlineConfig.getInstance().init(activity, appKey);
        try {
            Class.forName("com.drateno.advert.open.Yodo1Advert");
        } catch (Exception e) {
            YLog.d(TAG + "com.drateno.advert.open.Yodo1Advert was not found, get online config...");
            // The listener only logs the result code it receives.
            Yodo1OnlineConfig.getInstance().getOnlineConfig(new Yodo1OnlineConfigListener() {
                @Override
                public void getDataFinish(int code, String onlineConfig) {
                    YLog.d(TAG + "getOnlineConfig code: " + code);
                }
            });
        }
    }

    public void setPrivacy(Yodo1Privacy yodo1Privacy) {
    }

    /**
     * Activity OnCreate 生命周期回调
     *
     * @param activity 传入activity
     */
    @Override
    public void onCreate(Activity activity) {
        // The start and end timestamps bracket the builder and the three helpers, so the gap
        // between them shows how long their onCreate handling took.
        YLog.d(TAG, activity.getClass().getName() + "'s onCreate start, the time is " + System.currentTimeMillis());
        Yodo1Builder.getInstance().onCreateActivity(activity);
        Yodo1AccountHelper.getInstance().onCreate(activity);
        Yodo1PayHelper.getInstance().onCreate(activity);
        Yodo1ShareHelper.getInstance().onCreate(activity);
        YLog.d(TAG, activity.getClass().getName() + "'s onCreate end, the time is " + System.currentTimeMillis());
    }

    /**
     * Activity onStart 生命周期回调
     *
     * @param activity 传入activity
     */
    @Override
    public void onStart(Activity activity) {
        // onStart does nothing except count. onStop undoes the count, and isForeground reads it.
        startedActivities++;
    }

    /**
     * Activity OnResume 生命周期回调
     *
     * @param activity 传入activity
     */
    @Override
    public void onResume(Activity activity) {
        YLog.d(TAG, activity.getClass().getName() + "'s onResume call ...");
        Yodo1Builder.getInstance().onResumeActivity(activity);
        Yodo1AccountHelper.getInstance().onResume(activity);
        Yodo1PayHelper.getInstance().onResume(activity);
        Yodo1ShareHelper.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        YLog.d(TAG, activity.getClass().getName() + "'s onPause call ...");
        Yodo1AccountHelper.getInstance().onPause(activity);
        Yodo1PayHelper.getInstance().onPause(activity);
        Yodo1ShareHelper.getInstance().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    /**
     * Activity onStop 生命周期回调
     *
     * @param activity 传入activity
     */
    @Override
    public void onStop(Activity activity) {
        // The guard keeps the count at zero or above. For example, a stop that arrives while the
        // count is 0 leaves it at 0. pauseGame runs on every stop, whatever the count.
        if (startedActivities > 0)
            startedActivities--;
        Yodo1ImpubicProtectHelper.getInstance().pauseGame();
        Yodo1PayHelper.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        YLog.d(TAG, activity.getClass().getName() + "'s onDestroy call ...");
        // The shared HTTP manager and online config are torn down, and the cache is cleared,
        // whenever any activity is destroyed, not only the last one.
        Yodo1HttpManage.getInstance().onDestroy();
        Yodo1OnlineConfig.getInstance().onDestroy();
        Yodo1Builder.getInstance().onDestroyActivity(activity);
        Yodo1AccountHelper.getInstance().onDestroy(activity);
        Yodo1PayHelper.getInstance().onDestroy(activity);
        Yodo1ShareHelper.getInstance().onDestroy(activity);
        Yodo1Cache.getmInstanche().clear();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YLog.d(TAG, activity.getClass().getName() + "'s onActivityResult call ...");
        // The pay helper comes first here, while the other activity events notify the account
        // helper first.
        Yodo1PayHelper.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        Yodo1AccountHelper.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        Yodo1ShareHelper.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        YLog.d(TAG, activity.getClass().getName() + "'s onNewIntent call ...");
        Yodo1AccountHelper.getInstance().onNewIntent(activity, intent);
        Yodo1PayHelper.getInstance().onNewIntent(activity, intent);
        Yodo1ShareHelper.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only logged; no helper receives permission results from here.
        YLog.d(TAG, activity.getClass().getName() + "'s onRequestPermissionsResult call ...");
    }

    public void onBackPressed(Activity activity) {
        // Back presses go only to the pay helper.
        Yodo1PayHelper.getInstance().onBackPressed(activity);
    }
}
