/*
 * Gson adapter for ProgressBarType that writes the ordinal and accepts two forms on read: a JSON
 * number indexes values(), and anything else is matched against constant names.
 */
package com.selnotro.atwork.infrastructure.model.app.appEnum;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ProgressBarTypeSerializer implements JsonSerializer<ProgressBarType>, JsonDeserializer<ProgressBarType> {

    @Override
    public ProgressBarType deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException  {
        if (je.isJsonPrimitive() && je.getAsJsonPrimitive().isNumber()) {
            // An out-of-range index throws ArrayIndexOutOfBoundsException instead of returning
            // null; with two constants, 2 already fails.
            return ProgressBarType.values()[je.getAsInt()];
        }
        // valueOf requires the exact constant name, case included, and throws
        // IllegalArgumentException for unknown strings.
        return ProgressBarType.valueOf(je.getAsString());
    }

    @Override
    public JsonElement serialize(ProgressBarType src, Type type, JsonSerializationContext jsc) {
        return new JsonPrimitive(src.ordinal());
    }
}
