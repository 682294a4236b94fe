/*
 * Carries three Gson-mapped strings, keyId, keySecret and appKey, nested under a
 * ThirdPartySdkConfig's aliyun key.
 */
package com.selnotro.atwork.infrastructure.beeworks.aliyun

import com.google.gson.annotations.SerializedName

class AliyunCredentials(
    @SerializedName("keyId")
    val keyId: String = "",
    @SerializedName("keySecret")
    val keySecret: String = "",
    @SerializedName("appKey")
    val appKey: String = ""
)
