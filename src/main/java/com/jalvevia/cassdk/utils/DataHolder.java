package com.jalvevia.cassdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one screen to the next by key, within the process.
 */
public class DataHolder {
    private static final Map<String, Object> DATA = new HashMap<>();

    public static synchronized void setData(String key, Object value) {
        DATA.put(key, value);
    }

    public static synchronized Object getData(String key) {
        return DATA.get(key);
    }
}
