/*
 * Gson model for a file-chunk digest reply. Its result reports an id, the file size, whether the
 * file is completed, a start and end range and a numeric state.
 */
package com.selnotro.atwork.api.sdk.upload.model;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class MediaDigest extends BasicResponseJSON {
    @SerializedName("result")
    public MediaDigestResult result;

    public static class MediaDigestResult {
        @SerializedName("id")
        public String id;
        @SerializedName("file_size")
        public long fileSize;
        @SerializedName("completed")
        public boolean completed;
        @SerializedName("start")
        public long start;
        @SerializedName("end")
        public long end;
        @SerializedName("state")
        public int state;
    }
}
