/*
 * Search response whose result holds a total_count number and a users list, each parsed from its
 * own key.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchUserResponseJson extends BasicResponseJSON {
    @SerializedName("result")
    public SearchResult searchResult;

    /**
     * Non-static inner class; totalCount defaults to 0 when the key is missing.
     */
    public class SearchResult {
        @SerializedName("total_count")
        public int totalCount;
        @SerializedName("users")
        public List<User> users;
    }
}
