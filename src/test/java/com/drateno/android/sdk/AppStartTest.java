/*
 * Checks what start-up from the manifest is expected to set up: the application class, the
 * channel, a German locale, and an initialised SensorHelper whose events carry the SDK super
 * properties. It then checks that application callbacks reach the pay helper, and that debug
 * logging stays off with only the Y_SDK_LOG setting but turns on once a flag file exists.
 */
package com.drateno.android.sdk;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Environment;

import com.drateno.AppTestRunner;
import com.drateno.TestSupport;
import com.drateno.sdk.kit.YLog;
import com.drateno.sensor.SensorHelper;
import com.drateno.ttanalytics.TTProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromTheManifest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Yodo1Application);
        assertSame(app, TTProvider.getApplication());
        assertEquals("GooglePlay", Yodo1Builder.getInstance().getPublishChannelCode());
        // The test expects start-up to leave German as the first locale, whatever the device
        // locale is.
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

        assertTrue(SensorHelper.getInstance().isInitialized());
        SensorHelper.getInstance().track("app_start", new JSONObject());
        String sent = TestSupport.logs("SA.SensorsDataAPI");
        // The three properties must appear adjacent and in this order. That rests on Android's
        // JSONObject keeping insertion order and on the stub merging super properties first.
        assertTrue(sent, sent.contains("\"sdkType\":\"global\",\"sdkVersion\":\"6.1.2\",\"publishChannelCode\":\"GooglePlay\""));
    }

    @Test
    public void applicationCallbacksReachTheCore() {
        Application app = RuntimeEnvironment.getApplication();
        // The resources are switched to French before the app is told about the change. The check
        // below expects German again afterwards, so onConfigurationChanged must reapply the app's
        // own locale.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.setLocale(Locale.FRENCH);
        app.getResources().updateConfiguration(config, null);

        app.onConfigurationChanged(config);
        app.onLowMemory();
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN.
        app.onTrimMemory(20);

        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        String log = TestSupport.logs(YLog.getTAG());
        // One log line is expected per callback, each under the pay helper prefix.
        assertTrue(log, log.contains("[Yodo1PayHelper] onConfigurationChanged call")
                && log.contains("[Yodo1PayHelper] onLowMemoryApplication call")
                && log.contains("[Yodo1PayHelper] onTrimMemoryApplication call"));
    }

    @Test
    public void debugLogIsOnByTheSettingOrTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This fixes the start state: Y_SDK_LOG is "yes" and both YLog switches are off. The first
        // attach must then log nothing, so that setting value alone does not turn logging on.
        TestSupport.setMetaData("Y_SDK_LOG", "yes");
        YLog.setOnLog(false);
        YLog.setDebugMode(false);

        // Earlier lines are cleared so the empty check sees only this attach.
        ShadowLog.clear();
        new Yodo1Application().attachBaseContext(app.getBaseContext());
        assertEquals("", TestSupport.logs(YLog.getTAG()));

        // The flag file .yodo1ads sits in the external storage root and holds "openYodo1Log".
        // mkdirs covers a storage directory that does not exist yet. A fresh attach after writing
        // it is expected to log the life-cycle line.
        File flag = new File(Environment.getExternalStorageDirectory(), ".yodo1ads");
        flag.getParentFile().mkdirs();
        Files.write(flag.toPath(), "openYodo1Log".getBytes());
        new Yodo1Application().attachBaseContext(app.getBaseContext());
        assertTrue(TestSupport.logs(YLog.getTAG()).contains("attachBaseContextApplication life cycle method is called"));
    }
}
