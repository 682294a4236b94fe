/*
 * Writes and reads one AtUser as a flat JSON object with three string fields, working by hand
 * through Gson's streaming API. write emits the three names in a fixed order. A null field is
 * handed to JsonWriter, which writes null or drops the name depending on its serializeNulls
 * setting. read fills a new AtUser from whichever of those names appear, in any order.
 */
package com.selnotro.atwork.infrastructure.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;

import java.io.IOException;

/**
 * A mentioned user in a text message ({"user_id", "domain_id", "name"}); its fields carry no
 * Expose mark, so a Gson that keeps only marked fields writes them through this adapter.
 */
public class AtUserTypeAdapter extends TypeAdapter<TextChatMessage.AtUser> {

    @Override
    public void write(JsonWriter out, TextChatMessage.AtUser user) throws IOException {
        if (user == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("user_id").value(user.userId);
        out.name("domain_id").value(user.domainId);
        out.name("name").value(user.name);
        out.endObject();
    }

    @Override
    public TextChatMessage.AtUser read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        TextChatMessage.AtUser user = new TextChatMessage.AtUser();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // A JSON null is consumed here and the field keeps its default, because nextString
            // would throw on a null token.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "user_id":
                    // nextString also accepts a JSON number, so "user_id": 42 is stored as the
                    // text "42".
                    user.userId = in.nextString();
                    break;
                case "domain_id":
                    user.domainId = in.nextString();
                    break;
                case "name":
                    user.name = in.nextString();
                    break;
                // Unknown keys are skipped together with their whole value, nested or not, so
                // extra fields in the input do not stop the read.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return user;
    }
}
