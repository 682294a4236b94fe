/*
 * Request body whose private ops field only ever holds DISMISS.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson;

import com.google.gson.annotations.SerializedName;

public class DismissDiscussionRequest {

    public enum Options {
        DISMISS
    }

    @SerializedName("ops")
    private Options operation = Options.DISMISS;

}
