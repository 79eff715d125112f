/*
 * Runs HTTP GET requests one at a time on a single background thread and hands each result to a
 * Callback on the main thread. get creates the worker lazily and queues the request. The worker
 * reads the status and body, then posts the result through mainHandler. A failure at any step
 * still produces a callback, carrying whatever code and body were reached. onDestroy drops queued
 * work and undelivered results, and the next get starts a new worker.
 */
package com.drateno.android.ops.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's HTTP requests off the main thread and hands each answer back on the main thread.
 */
public class Yodo1HttpManage {

    public interface Callback {
        /**
         * @param code the HTTP status, or -1 when no answer came
         * @param body the answer's text, "" when there is none
         */
        void onResult(int code, String body);
    }

    private static Yodo1HttpManage instance;

    public static Yodo1HttpManage getInstance() {
        if (instance == null) {
            instance = new Yodo1HttpManage();
        }
        return instance;
    }

    /**
     * Bound to the main looper, so every callback runs on the main thread whichever thread called
     * get.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private boolean debug = false;
    private String tag = "Yodo1HttpManage";

    private Yodo1HttpManage() {

    }

    public void debug(boolean debug, String tag) {
        this.debug = debug;
        this.tag = tag;
    }

    public void get(final String url, final Callback callback) {
        if (executor == null) {
            // With one thread, requests finish in the order they were queued, and a slow request
            // holds up the rest until its timeouts expire.
            executor = Executors.newSingleThreadExecutor();
        }
        if (debug) {
            Log.d(tag, "[Yodo1HttpManage] GET " + url);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String body = "";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // If an exception comes after this line the status is kept but the body stays
                    // "", so a 200 whose read fails is reported as (200, "").
                    code = connection.getResponseCode();
                    // getInputStream throws for statuses of 400 and above, so those bodies come
                    // from the error stream, which is null when the server sent none.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? "" : read(in);
                    connection.disconnect();
                } catch (Exception e) {
                    if (debug) {
                        Log.d(tag, "[Yodo1HttpManage] GET " + url + " failed: " + e);
                    }
                }
                final int resultCode = code;
                final String resultBody = body;
                if (debug) {
                    Log.d(tag, "[Yodo1HttpManage] answer " + resultCode + ": " + resultBody);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(resultCode, resultBody);
                    }
                });
            }
        });
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Decoded as UTF-8 whatever charset the response declares.
        return out.toString("UTF-8");
    }

    /**
     * Drops the requests not yet run and the answers not yet handed back.
     */
    public void onDestroy() {
        if (executor != null) {
            // shutdownNow interrupts the running request and discards queued ones; nulling the
            // field makes the next get build a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
        // A null token removes everything posted on this handler, so results already fetched but
        // not yet delivered never reach their callbacks.
        mainHandler.removeCallbacksAndMessages(null);
    }
}
