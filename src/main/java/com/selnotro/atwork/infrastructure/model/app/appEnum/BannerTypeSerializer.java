/*
 * Gson adapter for BannerType that writes the ordinal and accepts two forms on read: a JSON number
 * is used as an index into values(), and anything else is matched by constant name.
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

public class BannerTypeSerializer implements JsonSerializer<BannerType>, JsonDeserializer<BannerType> {

    @Override
    public BannerType deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException  {
        if (je.isJsonPrimitive() && je.getAsJsonPrimitive().isNumber()) {
            // An index outside values() throws ArrayIndexOutOfBoundsException; for example 7
            // against three constants fails rather than yielding null.
            return BannerType.values()[je.getAsInt()];
        }
        // valueOf needs the exact constant name and case and throws IllegalArgumentException for
        // any other string.
        return BannerType.valueOf(je.getAsString());
    }

    @Override
    public JsonElement serialize(BannerType src, Type type, JsonSerializationContext jsc) {
        return new JsonPrimitive(src.ordinal());
    }
}
