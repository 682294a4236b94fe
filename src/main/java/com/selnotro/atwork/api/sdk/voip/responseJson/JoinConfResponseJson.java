package com.selnotro.atwork.api.sdk.voip.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

public class JoinConfResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Result result;

    public static class Result {

        /** The key the call engine joins the meeting with. */
        @SerializedName("join_token")
        public String joinToken;
    }
}
