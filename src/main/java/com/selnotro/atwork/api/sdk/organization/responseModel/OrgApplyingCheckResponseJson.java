package com.selnotro.atwork.api.sdk.organization.responseModel;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The organizations the user applied to join, with how each application stands. */
public class OrgApplyingCheckResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public List<OrgApplyingItem> result = new ArrayList<>();

    public static class OrgApplyingItem {

        @SerializedName("org_code")
        public String orgCode;

        @SerializedName("status")
        public String status;
    }
}
