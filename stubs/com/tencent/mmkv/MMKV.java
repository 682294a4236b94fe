// Stand-in for MMKV, whose served package needs native code that doesn't load on the JVM.
// A key-value store that stores: the default instance keeps its values in the application's
// SharedPreferences file "mmkv.default", or in memory until the application is known.
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MMKV {
    private static MMKV defaultInstance;

    private final Map<String, String> memory = new HashMap<>();
    private SharedPreferences prefs;

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
        }
        return defaultInstance;
    }

    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            Context context = ActivityThread.currentApplication();
            if (context != null) {
                prefs = context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                for (Map.Entry<String, String> e : memory.entrySet()) {
                    editor.putString(e.getKey(), e.getValue());
                }
                editor.commit();
                memory.clear();
            }
        }
        return prefs;
    }

    public synchronized boolean encode(String key, String value) {
        SharedPreferences p = prefs();
        if (p == null) {
            memory.put(key, value);
            return true;
        }
        return p.edit().putString(key, value).commit();
    }

    public synchronized String decodeString(String key) {
        SharedPreferences p = prefs();
        return p == null ? memory.get(key) : p.getString(key, null);
    }
}
