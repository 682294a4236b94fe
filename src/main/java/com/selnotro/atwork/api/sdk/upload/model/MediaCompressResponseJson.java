/*
 * Gson model for the compression reply. Its result holds the original and the compressed media,
 * each with an id, a byte size and pixel width and height.
 */
package com.selnotro.atwork.api.sdk.upload.model;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class MediaCompressResponseJson extends BasicResponseJSON {
    @SerializedName("result")
    public MediaCompressResult result;

    public class MediaCompressResult {

        @SerializedName("original_media")
        public MediaCompressItem originalMedia;
        @SerializedName("media")
        public MediaCompressItem media;
    }

    public class MediaCompressItem {
        @SerializedName("media_id")
        public String mediaId;
        @SerializedName("size")
        public long size;
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
    }

    /**
     * True only when result and both items are present; check this before reading either item, or
     * it may be null.
     */
    public boolean hasMedia() {
        return null != result && null != result.originalMedia && null != result.media;
    }
}
