/*
 * Gson model of the advertisement list answer. The result array maps to a list of Advertisement,
 * each with an id, a name, a media id and a link URL read from their snake_case JSON keys. Status
 * fields come from BasicResponseJSON.
 */
package com.selnotro.atwork.api.sdk.advertisement.model.response;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The advertisements an organization shows in one place (kind). */
public class GetAdvertisesListResponse extends BasicResponseJSON {

    /**
     * Starts as an empty list, so it stays empty rather than null when the JSON has no result key.
     */
    @SerializedName("result")
    public List<Advertisement> result = new ArrayList<>();

    public static class Advertisement {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("media_id")
        public String mediaId;

        @SerializedName("link_url")
        public String linkUrl;
    }
}
