/*
 * Gson adapter for DistributeMode that writes each constant's ordinal as a JSON number and reads
 * an integer element back through DistributeMode.getDisplayMode.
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

public class DistributeModeSerializer implements JsonSerializer<DistributeMode>, JsonDeserializer<DistributeMode> {

    @Override
    public DistributeMode deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException  {
        // The element must be numeric; getAsInt on other input fails before the lookup runs.
        return DistributeMode.getDisplayMode(je.getAsInt());
    }

    @Override
    public JsonElement serialize(DistributeMode src, Type type, JsonSerializationContext jsc) {
        return new JsonPrimitive(src.ordinal());
    }
}
