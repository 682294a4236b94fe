/*
 * Response for querying one discussion, with the common BasicResponseJSON fields plus the
 * Discussion parsed from result.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.google.gson.annotations.SerializedName;

public class QueryDiscussionResponseJson extends BasicResponseJSON{

    @SerializedName("result")
    public Discussion result;

}
