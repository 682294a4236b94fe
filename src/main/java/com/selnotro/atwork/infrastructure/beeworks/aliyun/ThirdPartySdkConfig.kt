/*
 * Gson-mapped switch for a third-party SDK: an enabled flag, the sdk name, and AliyunCredentials
 * that stay null unless supplied.
 */
package com.selnotro.atwork.infrastructure.beeworks.aliyun

import com.google.gson.annotations.SerializedName

class ThirdPartySdkConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("sdk")
    val sdk: String = "",
    @SerializedName("aliyun")
    val aliyun: AliyunCredentials? = null
)
