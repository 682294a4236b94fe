package com.selnotro.atwork.api.sdk.agreement.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

/** Whether the login user has confirmed the user agreement. */
public class AgreementStatusResponse extends BasicResponseJSON {

    @SerializedName("result")
    public Agreement agreement = new Agreement();

    public static class Agreement {

        @SerializedName("confirmed")
        public boolean confirmed;
    }
}
