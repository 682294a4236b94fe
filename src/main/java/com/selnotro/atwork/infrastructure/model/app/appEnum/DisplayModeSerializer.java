/*
 * Gson adapter for DisplayMode: writing emits the constant's ordinal as a JSON number, and reading
 * takes the element's string form and resolves it with DisplayMode.fromStringValue.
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

public class DisplayModeSerializer implements JsonSerializer<DisplayMode>, JsonDeserializer<DisplayMode> {

    @Override
    public DisplayMode deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException  {
        // A numeric primitive is handed over as its text, e.g. 1 becomes "1".
        return DisplayMode.fromStringValue(je.getAsString());
    }

    @Override
    public JsonElement serialize(DisplayMode src, Type type, JsonSerializationContext jsc) {
        return new JsonPrimitive(src.ordinal());
    }
}
