/*
 * Response whose boolean result is read through getResult; it stays false when the JSON has no
 * result key.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public final class CheckSpecialViewResponse extends BasicResponseJSON {

    @SerializedName("result")
    private boolean result;

    public final boolean getResult() {
        return result;
    }
}
