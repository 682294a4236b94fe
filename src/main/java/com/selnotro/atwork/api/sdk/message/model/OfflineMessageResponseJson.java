package com.selnotro.atwork.api.sdk.message.model;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.utils.MessageConvertUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a message fetch: {"status", "result": {"messages": [...], "extras": {...}}}.
 */
public class OfflineMessageResponseJson {

    public int status = -1;

    public Result result = new Result();

    public static class Result {

        public JSONArray messages = new JSONArray();

        /** The extras object as JSON text, null when there are none. */
        public String extras;
    }

    /**
     * Null when the text is not such an answer.
     */
    public static OfflineMessageResponseJson createInstance(String json) {
        try {
            JSONObject object = new JSONObject(json);
            OfflineMessageResponseJson responseJson = new OfflineMessageResponseJson();
            responseJson.status = object.optInt("status", -1);
            JSONObject result = object.optJSONObject("result");
            if (null != result) {
                JSONArray messages = result.optJSONArray("messages");
                if (null != messages) {
                    responseJson.result.messages = messages;
                }
                JSONObject extras = result.optJSONObject("extras");
                responseJson.result.extras = null == extras ? null : extras.toString();
            }
            return responseJson;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** The messages of the kinds the app understands, in the server's order. */
    public List<PostTypeMessage> toPostTypeMessage(Context context) {
        List<PostTypeMessage> messages = new ArrayList<>();
        for (int i = 0; i < result.messages.length(); i++) {
            PostTypeMessage message = MessageConvertUtil.parseMessage(result.messages.optString(i));
            if (null != message) {
                messages.add(message);
            }
        }
        return messages;
    }
}
