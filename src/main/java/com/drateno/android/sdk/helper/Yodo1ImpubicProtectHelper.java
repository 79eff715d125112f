/*
 * Keeps one shared helper whose only call, pauseGame, writes a debug line through YLog and changes
 * nothing else.
 */
package com.drateno.android.sdk.helper;

import com.drateno.sdk.kit.YLog;

/**
 * Stands in for the play-time protection service, which is not rebuilt
 * here: each call is only logged.
 */
public class Yodo1ImpubicProtectHelper {
    private static final String TAG = "[Yodo1ImpubicProtectHelper] ";
    private static Yodo1ImpubicProtectHelper instance;

    public static Yodo1ImpubicProtectHelper getInstance() {
        if (instance == null) {
            instance = new Yodo1ImpubicProtectHelper();
        }
        return instance;
    }

    private Yodo1ImpubicProtectHelper() {

    }

    /**
     * The line appears only when YLog has logging and debug mode both on, so a silent log does not
     * mean the call was skipped.
     */
    public void pauseGame() {
        YLog.d(TAG, "pauseGame call ...");
    }
}
