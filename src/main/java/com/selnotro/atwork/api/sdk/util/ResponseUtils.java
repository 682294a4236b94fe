package com.selnotro.atwork.api.sdk.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the common fields of an API body ({"status":0,"message":"...","result":...}) without a
 * model class. A body that isn't such an object gives status -1.
 */
public class ResponseUtils {

    public static int getStatus(String json) {
        JsonObject object = toObject(json);
        if (object == null || !object.has("status") || !object.get("status").isJsonPrimitive()) {
            return -1;
        }
        return object.get("status").getAsInt();
    }

    public static int getErrorCode(String json) {
        return getStatus(json);
    }

    public static String getErrorMessage(String json) {
        JsonObject object = toObject(json);
        if (object == null || !object.has("message") || object.get("message").isJsonNull()) {
            return "";
        }
        return object.get("message").getAsString();
    }

    /**
     * The "result" member as JSON text, or null when the body has none.
     */
    public static String getResult(String json) {
        JsonObject object = toObject(json);
        if (object == null || !object.has("result")) {
            return null;
        }
        return object.get("result").toString();
    }

    public static String getResultJson(String json) {
        return getResult(json);
    }

    private static JsonObject toObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
