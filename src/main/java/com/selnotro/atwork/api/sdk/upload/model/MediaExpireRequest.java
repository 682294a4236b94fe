/*
 * Request body for setting a media expiry; expire_time stays -1 unless set.
 */
package com.selnotro.atwork.api.sdk.upload.model;

import com.google.gson.annotations.SerializedName;

public class MediaExpireRequest {

    @SerializedName("expire_time")
    public long expireTime = -1l;
}
