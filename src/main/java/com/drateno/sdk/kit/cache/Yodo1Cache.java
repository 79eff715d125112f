/*
 * Keeps one shared in-memory map of values for the life of the process; clear empties it.
 */
package com.drateno.sdk.kit.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's in-memory cache.
 */
public class Yodo1Cache {
    private static Yodo1Cache mInstanche;
    private final Map<String, Object> values = new HashMap<>();

    public static Yodo1Cache getmInstanche() {
        if (mInstanche == null) {
            mInstanche = new Yodo1Cache();
        }
        return mInstanche;
    }

    public void clear() {
        values.clear();
    }
}
