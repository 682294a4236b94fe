package com.selnotro.atwork.api.sdk.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson reading and writing of API bodies; text that can't be read gives null.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
