/*
 * Response that lists discussions under result.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiscussionListResponseJson extends BasicResponseJSON{

    /**
     * Starts as an empty list, so a reply without a result key leaves it empty rather than null.
     */
    @SerializedName("result")
    public List<Discussion> result = new ArrayList<>();

}
