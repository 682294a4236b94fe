package com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response

import com.selnotro.atwork.api.sdk.conversation.setting.request.ConversationSettingItem
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

/**
 * 设置某单一会话配置的结果
 */
data class ConversionConfigSettingResponse(
    @SerializedName("result") val result: ConversationSettingItem? = null
): BasicResponseJSON()
