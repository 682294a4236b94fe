/*
 * Gson model for the media info reply. Its result carries the id, size, name, digest, timestamp
 * and a numeric state.
 */
package com.selnotro.atwork.api.sdk.upload.model;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class MediaInfoResponseJson extends BasicResponseJSON {
    @SerializedName("result")
    public MediaInfoResult result;

    public class MediaInfoResult {
        @SerializedName("id")
        public String id;
        @SerializedName("size")
        public int size;
        @SerializedName("name")
        public String name;
        @SerializedName("digest")
        public String digest;
        @SerializedName("timestamp")
        public long timestamp;

        @SerializedName("state")
        public int state;

    }

    /**
     * False when result is missing or StringUtils.isBlank judges its id blank, so a reply without
     * a usable id fails this check.
     */
    public boolean hasId() {
        return null != result && !StringUtils.isBlank(result.id);
    }
}
