/*
 * Turns objects into JSON text and back through one shared Gson. Reading returns null instead of
 * throwing when the text is null, empty or malformed, and it logs the parse error through LogUtil.
 */
package com.selnotro.atwork.infrastructure.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class JsonUtil {

    /**
     * Gson instances are thread-safe, so this single one serves every caller.
     */
    private static final Gson sGson = new Gson();

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }

    public static String toJsonList(List<?> list) {
        return sGson.toJson(list);
    }

    /**
     * null when json is empty or not of that shape.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (null == json || json.isEmpty()) {
            return null;
        }
        try {
            return sGson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            LogUtil.e("JsonUtil", e.getMessage(), e);
            return null;
        }
    }
}
