/*
 * Gson adapter for AppType that writes each constant's ordinal as a JSON number and reads an
 * integer element back through AppType.toAppType.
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

public class AppTypeSerializer implements JsonSerializer<AppType>, JsonDeserializer<AppType> {

    @Override
    public AppType deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException  {
        // getAsInt fails on elements that are not numeric, so such input never reaches toAppType.
        return AppType.toAppType(je.getAsInt());
    }

    @Override
    public JsonElement serialize(AppType src, Type type, JsonSerializationContext jsc) {
        return new JsonPrimitive(src.ordinal());
    }
}
