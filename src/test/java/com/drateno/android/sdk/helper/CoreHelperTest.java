/*
 * Drives Yodo1CoreHelper against the OpsBackend stub. initSDK is expected to store the app key and
 * log the online-config fetch. The consent query compares stored agreement versions with the
 * backend record, stores newer ones and hands the result to a callback on the main looper.
 * Activity callbacks track foreground state and reach the pay helper. Each test starts a fresh
 * backend and a set-up Activity in @Before, and @After stops that backend.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;

import com.drateno.AppTestRunner;
import com.drateno.TestSupport;
import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.kit.Yodo1SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stub.ops.OpsBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CoreHelperTest {
    /**
     * This is the shared singleton, not a per-test instance.
     */
    private final Yodo1CoreHelper core = Yodo1CoreHelper.getInstance();
    private OpsBackend backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // setup() takes the activity through create, start and resume. It serves as the Context
        // for shared preferences and for the query.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Asks for the stored app key's consent update and returns the callback's arguments.
     */
    private List<Object> queryUpdate(String appKey) throws InterruptedException {
        // The query takes no key, so the key set here on Yodo1Builder is the one it is expected to
        // look up.
        Yodo1Builder.getInstance().setGameAppkey(appKey);
        final List<Object> result = new ArrayList<>();
        // Arguments are collected in callback order (has update, limit age, terms link, privacy
        // link), so a test can compare them with one list.
        core.queryUserAgreementHasUpdate(activity, (hasUpdate, limitAge, term, privacy) -> {
            result.add(hasUpdate);
            result.add(limitAge);
            result.add(term);
            result.add(privacy);
        });
        // If no answer arrives within about five seconds, the list stays empty and get(0) in the
        // callers throws IndexOutOfBoundsException.
        TestSupport.await(() -> !result.isEmpty());
        return result;
    }

    private String stored(String key) {
        // This reads the same store the helper writes to and the tests seed.
        return Yodo1SharedPreferences.getString(activity, key);
    }

    @Test
    public void initSdkKeepsTheKeyAndFetchesTheOnlineConfig() throws Exception {
        core.initSDK(activity, "demo-app-key", "EU");

        assertEquals("demo-app-key", Yodo1Builder.getInstance().getGameAppkey());
        assertEquals("demo-app-key", stored("game_appkey"));
        // The fetch runs off the main thread, so the test waits for its closing "code:" line. The
        // body then expected is what the stub's data file holds for demo-app-key.
        TestSupport.await(() -> TestSupport.logs(YLog.getTAG()).contains("getOnlineConfig code:"));
        String log = TestSupport.logs(YLog.getTAG());
        assertTrue(log, log.contains("regionCode: EU, channelCode: GooglePlay"));
        assertTrue(log, log.contains("answer 200: {\"ad_switch\":\"on\",\"reward_interval\":\"30\"}"));
        assertTrue(log, log.contains("getOnlineConfig code: 200"));
    }

    @Test
    public void firstConsentQueryReportsAnUpdateAndStoresIt() throws Exception {
        // Nothing is stored yet, so the first query is expected to report an update. The backend's
        // terms version "2", privacy version "3" and both links are expected to be saved under the
        // Yodo1UIHelper keys.
        List<Object> result = queryUpdate("demo-app-key");

        assertEquals(List.of(true, 16, "https://example.com/terms/v2", "https://example.com/privacy/v3"), result);
        assertEquals("2", stored(Yodo1UIHelper.TERMSAGREEMENT));
        assertEquals("3", stored(Yodo1UIHelper.PLOICYAGREEMENT));
        assertEquals("https://example.com/terms/v2", stored(Yodo1UIHelper.TERMSAGREEMENT_LINK));
        assertEquals("https://example.com/privacy/v3", stored(Yodo1UIHelper.PLOICYAGREEMENT_LINK));
    }

    @Test
    public void consentRules() throws Exception {
        // Stored versions equal to the backend's, 2 and 3, are expected to give no update.
        Yodo1SharedPreferences.put(activity, Yodo1UIHelper.TERMSAGREEMENT, "2");
        Yodo1SharedPreferences.put(activity, Yodo1UIHelper.PLOICYAGREEMENT, "3");
        assertEquals(false, queryUpdate("demo-app-key").get(0));

        // An older stored terms version, 1 against 2, gives an update, and the stored value is
        // expected to be raised to "2".
        Yodo1SharedPreferences.put(activity, Yodo1UIHelper.TERMSAGREEMENT, "1");
        assertEquals(true, queryUpdate("demo-app-key").get(0));
        assertEquals("2", stored(Yodo1UIHelper.TERMSAGREEMENT));

        // For quiet-app-key the callback is expected to get false, age 18 and the v1 links. The
        // stored privacy version "0" is expected to stay as it was.
        Yodo1SharedPreferences.put(activity, Yodo1UIHelper.PLOICYAGREEMENT, "0");
        assertEquals(List.of(false, 18, "https://example.com/terms/v1", "https://example.com/privacy/v1"), queryUpdate("quiet-app-key"));
        assertEquals("0", stored(Yodo1UIHelper.PLOICYAGREEMENT));

        // A key the data file lacks makes the stub answer 404. The query is still expected to call
        // back with false.
        assertEquals(false, queryUpdate("unknown-app-key").get(0));
        // With the server stopped the request cannot connect. A callback with false is still
        // expected, since no callback would make get(0) throw.
        backend.stop();
        assertEquals(false, queryUpdate("demo-app-key").get(0));
    }

    @Test
    public void activityLifecycleFansOut() {
        // With two activities started, isForeground is expected to stay true until the last one
        // stops, as a count of started minus stopped activities would give.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        core.onStart(activity);
        assertTrue(core.isForeground());
        core.onResume(activity);
        core.onStart(second);
        core.onStop(activity);
        assertTrue(core.isForeground());
        core.onStop(second);
        assertFalse(core.isForeground());
        String log = TestSupport.logs(YLog.getTAG());
        assertTrue(log, log.contains("[Yodo1PayHelper] onResume call") && log.contains("[Yodo1PayHelper] onStop call"));
    }
}
