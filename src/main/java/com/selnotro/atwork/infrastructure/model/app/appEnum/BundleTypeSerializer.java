/*
 * Gson adapter for BundleType: writing emits the constant's ordinal as a JSON number, and reading
 * takes the element as a string and maps it through BundleType.toBundleType.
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

public class BundleTypeSerializer implements JsonSerializer<BundleType>, JsonDeserializer<BundleType> {

    @Override
    public BundleType deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException  {
        // getAsString also returns the text of a numeric primitive, so a number such as 2 arrives
        // here as "2".
        return BundleType.toBundleType(je.getAsString());
    }

    @Override
    public JsonElement serialize(BundleType src, Type type, JsonSerializationContext jsc) {
        // The number follows declaration order, so reordering constants changes it.
        return new JsonPrimitive(src.ordinal());
    }
}
