package com.selnotro.atwork.api.sdk.discussion.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Which members of a discussion have read (or not yet read) a message, and when. */
public class QueryReadOrUnreadResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public List<QueryReadUnreadResultJson> resultJsonList = new ArrayList<>();

    public static class QueryReadUnreadResultJson {

        @SerializedName("user_id")
        public String userId;

        @SerializedName("status")
        public String status;

        @SerializedName("time")
        public long time;
    }
}
