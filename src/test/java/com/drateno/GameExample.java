package com.drateno;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.helper.Yodo1CoreHelper;
import com.drateno.sdk.kit.Yodo1CommonUtils;
import com.drateno.sdk.kit.Yodo1SharedPreferences;
import com.drateno.sensor.SensorHelper;
import com.drateno.ttanalytics.TTAnalytics;
import com.drateno.ttanalytics.TTProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import stub.ops.OpsBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the app starts from its manifest, then one activity runs through the SDK as
 * a game would, against the ops backend stand-in on the port the manifest's OPS_URL names.
 */
@RunWith(AppTestRunner.class)
public class GameExample {

    /**
     * A game's activity: each lifecycle call goes on to the SDK's core.
     */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Android requires the super call in each lifecycle override, and the SDK hears of
            // each step only after the activity itself has taken it.
            super.onCreate(savedInstanceState);
            Yodo1CoreHelper.getInstance().onCreate(this);
        }

        @Override
        protected void onStart() {
            super.onStart();
            Yodo1CoreHelper.getInstance().onStart(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            Yodo1CoreHelper.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            Yodo1CoreHelper.getInstance().onPause(this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            Yodo1CoreHelper.getInstance().onStop(this);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            Yodo1CoreHelper.getInstance().onDestroy(this);
        }
    }

    @Test
    public void playOneSession() throws Exception {
        Application app = TTProvider.getApplication();
        // Uri.getPort gives -1 when OPS_URL names no explicit port.
        int port = Uri.parse(Yodo1CommonUtils.getMetedataStr(app, "OPS_URL")).getPort();
        OpsBackend backend = new OpsBackend(port, new File("stubs/ops_backend.json"));
        // The finally stops the backend even when a step throws.
        try {
            System.out.println("== app started: " + app.getClass().getName() + ", language "
                    + app.getResources().getConfiguration().getLocales().get(0)
                    + ", channel " + Yodo1Builder.getInstance().getPublishChannelCode());

            Yodo1CoreHelper core = Yodo1CoreHelper.getInstance();
            // setup() runs create, start, postCreate, resume and visible, so the core's onCreate,
            // onStart and onResume have all run before initSDK.
            ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
            Activity activity = controller.get();
            System.out.println("== activity started, foreground: " + core.isForeground());

            core.initSDK(activity, "demo-app-key", "EU");
            // The builder's field and the stored game_appkey are printed side by side, so a
            // mismatch between them shows up.
            System.out.println("== initSDK: app key " + Yodo1Builder.getInstance().getGameAppkey()
                    + ", stored game_appkey " + Yodo1SharedPreferences.getString(app, "game_appkey"));
            // A lambda cannot assign a local variable, so the answer goes into a holder, and null
            // means no answer yet.
            final AtomicReference<String> consent = new AtomicReference<>();
            core.queryUserAgreementHasUpdate(activity, (hasUpdate, limitAge, term, privacy) ->
                    consent.set("hasUpdate " + hasUpdate + ", limitAge " + limitAge + ", term " + term + ", privacy " + privacy));
            // Up to 500 rounds of 10 ms, about five seconds, before giving up and printing null.
            for (int i = 0; i < 500 && consent.get() == null; i++) {
                Thread.sleep(10);
                // Under Robolectric, work posted to the main looper, where Yodo1HttpManage
                // delivers answers, runs only when the test idles it.
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== user agreement: " + consent.get());

            SensorHelper.getInstance().login("player-42");
            SensorHelper.getInstance().track("level_start", new JSONObject().put("level", 3));
            System.out.println("== sensor login id: " + SensorHelper.getInstance().getLoginId());

            TTAnalytics.initialize("100200", "example", "GooglePlay", true, false, true);
            TTAnalytics.onEventV3("level_start", "{\"level\":3}");
            TTAnalytics.setUserUniqueID("player-42");
            System.out.println("== TT did " + TTAnalytics.getDid() + ", ssid " + TTAnalytics.getSsid()
                    + ", user " + TTAnalytics.getUserUniqueID() + ", AB configs " + TTAnalytics.getAbTestConfigs());

            // Drives onPause, onStop and onDestroy, each forwarded to the core, so the next line
            // shows isForeground after the activity is gone.
            controller.pause().stop().destroy();
            System.out.println("== activity finished, foreground: " + core.isForeground());
        } finally {
            backend.stop();
        }
    }
}
