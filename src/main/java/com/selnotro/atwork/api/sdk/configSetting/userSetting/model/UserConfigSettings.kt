package com.selnotro.atwork.api.sdk.configSetting.userSetting.model

import com.google.gson.annotations.SerializedName

/**
 * 用户个人配置详情配置
 */
data class UserConfigSettings(
    @SerializedName("chat_settings") var chatSetting: UserConfigChatSettings? = null
)
