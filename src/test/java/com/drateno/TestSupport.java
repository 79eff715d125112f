/*
 * Helpers shared by the Robolectric tests. startBackend starts OpsBackend and writes its address
 * into the app's OPS_URL meta-data through setMetaData, which edits the shadowed package info in
 * place. await polls a condition while draining the main looper, and logs gathers ShadowLog
 * messages for one tag. Callers of startBackend own the returned server and must stop it.
 */
package com.drateno;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.function.BooleanSupplier;

import stub.ops.OpsBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the ops backend stand-in on a free port, manifest settings, the log.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the ops backend stand-in on a free port and points the OPS_URL setting at it.
     */
    public static OpsBackend startBackend() throws Exception {
        // Port 0 lets the server take any free port. The data file path is relative, so it
        // resolves against the working directory the tests run in.
        OpsBackend backend = new OpsBackend(0, new File("stubs/ops_backend.json"));
        // getPort reads back the port actually bound, so code that reads OPS_URL reaches this
        // server. AppLog.fetchAbConfig is one such reader.
        setMetaData("OPS_URL", "http://127.0.0.1:" + backend.getPort());
        return backend;
    }

    public static void setMetaData(String key, String value) {
        // This writes into the metaData bundle Robolectric keeps for the package, so later
        // getApplicationInfo(..., GET_META_DATA) calls see the new value. It needs that bundle to
        // be non-null; otherwise putString throws.
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo.metaData.putString(key, value);
    }

    /**
     * Runs the main looper until done holds, for answers handed back from another thread.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 500 rounds of 10 ms, about five seconds. On timeout it returns
        // quietly, so the caller's assertion is what fails. Idling the main looper runs the
        // callbacks that worker threads post to it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * All that was logged under the tag, a line a message.
     */
    public static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Every message ends with a newline. A tag with no entries gives an empty string,
            // which tests compare with "".
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
