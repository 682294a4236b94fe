package com.selnotro.atwork.infrastructure.utils;

public class GsonHelper {

    public static String toJson(Object object) {
        return JsonUtil.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtil.fromJson(json, clazz);
    }
}
