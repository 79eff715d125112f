/*
 * Checks SensorHelper over the Yodo1SensorsDataAPI stub. After start-up, the login id and
 * registered super properties are expected on each tracked event. A helper never initialised, an
 * empty event name or null properties must send nothing, and a second init must be refused with a
 * log line.
 */
package com.drateno.sensor;

import com.drateno.AppTestRunner;
import com.drateno.TestSupport;
import com.drateno.sdk.kit.YLog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class SensorHelperTest {
    /**
     * This is the tag the stub writes each composed event under.
     */
    private static final String SENT = "SA.SensorsDataAPI";

    @Test
    public void loginAndTrackCarryTheLoginIdAndSuperProperties() throws Exception {
        SensorHelper sensor = SensorHelper.getInstance();
        // The stub puts the login id in distinct_id while it is set. logout only runs after the
        // event has already been logged.
        sensor.login("player-7");
        sensor.track("level_end", new JSONObject().put("level", 4));
        sensor.logout();

        String sent = TestSupport.logs(SENT);
        assertTrue(sent, sent.contains("\"event\":\"level_end\",\"distinct_id\":\"player-7\""));
        assertTrue(sent, sent.contains("\"gameBundleId\":\"com.drateno.newgamedevtycoon\""));
        assertTrue(sent, sent.contains("\"level\":4"));
    }

    @Test
    public void callsBeforeInitAndBadCallsSendNothing() throws Exception {
        // Built with new rather than getInstance, this helper was never initialised. Its calls are
        // expected to do nothing, and getLoginId is expected to give "" rather than null.
        SensorHelper sensor = new SensorHelper();
        sensor.login("player-7");
        sensor.track("level_end", new JSONObject());
        sensor.profileSet(new JSONObject());
        assertEquals("", sensor.getLoginId());
        assertEquals("", TestSupport.logs(SENT));

        // The stub's merge would take null properties, so dropping these two calls must happen in
        // SensorHelper itself.
        SensorHelper.getInstance().track("", new JSONObject());
        SensorHelper.getInstance().track("level_end", null);
        assertEquals("", TestSupport.logs(SENT));

        // A second init with another URL is expected to be refused without registering super
        // properties again.
        SensorHelper.getInstance().init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/other", false);
        // ShadowLog matches tags exactly, so the trailing space in this tag must match what
        // SensorHelper logs under.
        String log = TestSupport.logs("[Yodo1SensorHelper] ");
        assertTrue(log.contains("禁止多次初始化"));
        assertFalse(log.contains("registerSuperProperties is call"));
        // This line comes from the track call on the uninitialised helper above.
        assertTrue(TestSupport.logs(YLog.getTAG()).contains("sensor 没有初始化 无法track eventId ： level_end"));
    }
}
