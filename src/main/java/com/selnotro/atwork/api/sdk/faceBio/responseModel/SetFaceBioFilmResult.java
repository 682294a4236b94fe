package com.selnotro.atwork.api.sdk.faceBio.responseModel;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class SetFaceBioFilmResult extends BasicResponseJSON {

    @SerializedName("result")
    public Data data = new Data();

    public static class Data {

        @SerializedName("token")
        public String token;
    }
}
