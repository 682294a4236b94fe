/*
 * Gson maps the JSON key org_id onto the public orgId string field.
 */
package com.selnotro.atwork.api.sdk.cordova.org;

import com.google.gson.annotations.SerializedName;

/**
 * 获取 org_id 的类
 */
public class OrgIdResult {

    @SerializedName("org_id")
    public String orgId;
}
