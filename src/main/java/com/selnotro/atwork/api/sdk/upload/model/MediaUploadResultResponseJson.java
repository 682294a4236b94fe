/*
 * Gson model for an upload reply whose result field is read as a plain string.
 */
package com.selnotro.atwork.api.sdk.upload.model;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class MediaUploadResultResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public String result;

}
