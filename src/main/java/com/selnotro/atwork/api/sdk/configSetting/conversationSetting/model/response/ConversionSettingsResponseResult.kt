/*
 * Maps the "conversations" JSON array to ConversationSettingItem objects; the list is nullable, so
 * callers must handle it missing.
 */
package com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response

import com.selnotro.atwork.api.sdk.conversation.setting.request.ConversationSettingItem
import com.google.gson.annotations.SerializedName

data class ConversionSettingsResponseResult(
    @SerializedName("conversations") val conversations: List<ConversationSettingItem>? = null
)
