package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

/**
 * WeChat's answer to a share or login request, handed back to the page.
 */
class WxRespResult(
    @SerializedName("err_code") val errCode: Int,
    @SerializedName("err_str") val errStr: String?
)
