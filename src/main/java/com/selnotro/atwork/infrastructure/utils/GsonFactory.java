/*
 * Builds a Gson that reads and writes only fields marked @Expose, with custom adapters registered
 * for byte arrays and TextChatMessage.AtUser; each call returns a new instance.
 */
package com.selnotro.atwork.infrastructure.utils;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFactory {
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        gsonBuilder
                .registerTypeAdapter(byte[].class, new ByteArrayToBase64TypeAdapter())
                .registerTypeAdapter(TextChatMessage.AtUser.class, new AtUserTypeAdapter());
        return gsonBuilder.create();
    }
}
