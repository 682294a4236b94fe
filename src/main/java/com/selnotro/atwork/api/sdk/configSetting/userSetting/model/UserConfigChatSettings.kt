package com.selnotro.atwork.api.sdk.configSetting.userSetting.model

import com.google.gson.annotations.SerializedName

/**
 * 用户个人聊天配置
 */
data class UserConfigChatSettings(
    @SerializedName("chat_assistant_enabled") var chatAssistantEnabled: Boolean = true
)
