package com.selnotro.atwork.infrastructure.model.voip;

import com.google.gson.annotations.SerializedName;

/** How a dropbox (of a user, discussion or organization) is set up: who may read and upload. */
public class DropboxConfig {

    @SerializedName("source_id")
    public String mSourceId;

    @SerializedName("source_type")
    public String mSourceType;

    @SerializedName("read_only")
    public boolean mReadOnly;

    @SerializedName("max_size")
    public long mMaxSize;
}
