/*
 * Checks the TTAnalytics facade over the AppLog stub. After initialize, events are expected to
 * carry the app id, activity resumes to be reported, the ids to exist, and the AB config served by
 * OpsBackend for that id to come back as a string. Before initialize the getters are expected to
 * give null or "". Event JSON that does not parse is expected to be dropped with a YTeaLog line.
 */
package com.drateno.ttanalytics;

import android.app.Activity;

import com.drateno.AppTestRunner;
import com.drateno.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import stub.ops.OpsBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class TTAnalyticsTest {
    private OpsBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must be up before initialize, because AppLog.init fetches the AB config
        // once, during init, from OPS_URL.
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void initializeThenEventsIdsAndAbConfigs() {
        // The app id "100200" is also the id AppLog uses to fetch the AB config from the backend.
        TTAnalytics.initialize("100200", "game", "GooglePlay", true, false, true);
        TTAnalytics.onEventV3("level_start", "{\"level\":3}");
        // A resumed activity is expected to reach AppLog.onResume, which logs the activity's class
        // name.
        Robolectric.buildActivity(Activity.class).setup();

        String sent = TestSupport.logs("AppLog");
        // These keys are adjacent because AppLog.onEventV3 puts event, params and aid in that
        // order, and Android's JSONObject keeps insertion order.
        assertTrue(sent, sent.contains("\"event\":\"level_start\",\"params\":{\"level\":3},\"aid\":\"100200\""));
        assertTrue(sent, sent.contains("page resume android.app.Activity"));
        assertNotNull(TTAnalytics.getDid());
        assertNotNull(TTAnalytics.getUdid());
        assertNotNull(TTAnalytics.getSsid());
        // The fetched AB config is expected back in its compact string form.
        assertEquals("{\"new_shop\":{\"val\":\"on\",\"vid\":\"4401\"}}", TTAnalytics.getAbTestConfigs());
    }

    @Test
    public void nothingBeforeInitializeAndMalformedJsonIsDropped() throws Exception {
        // This clears the private static initialized flag by reflection so the getters run as if
        // initialize had not happened. If TTAnalytics renames the field, getDeclaredField throws
        // NoSuchFieldException.
        Field initialized = TTAnalytics.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        assertNull(TTAnalytics.getDid());
        assertNull(TTAnalytics.getUserUniqueID());
        // An uninitialised AB config is expected as "", not null.
        assertEquals("", TTAnalytics.getAbTestConfigs());

        TTAnalytics.initialize("100200", "game", "GooglePlay", true, false, true);
        // "{level" does not parse, so a YTeaLog warning is expected and no AppLog event.
        TTAnalytics.onEventV3("level_start", "{level");
        assertTrue(TestSupport.logs("YTeaLog").contains("Could not parse malformed JSON: \"{level\""));
        assertFalse(TestSupport.logs("AppLog").contains("\"event\":\"level_start\""));
    }
}
