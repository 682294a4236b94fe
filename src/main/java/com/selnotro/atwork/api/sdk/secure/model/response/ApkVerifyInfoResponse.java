package com.selnotro.atwork.api.sdk.secure.model.response;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The published builds whose digest matches this APK's; empty when none does. */
public class ApkVerifyInfoResponse extends BasicResponseJSON {

    @SerializedName("result")
    public List<ApkInfo> result = new ArrayList<>();

    public static class ApkInfo {

        @SerializedName("md5")
        public String md5;

        @SerializedName("version")
        public String version;
    }
}
