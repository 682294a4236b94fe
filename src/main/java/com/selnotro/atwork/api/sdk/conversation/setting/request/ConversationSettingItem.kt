package com.selnotro.atwork.api.sdk.conversation.setting.request

import com.selnotro.atwork.api.sdk.settings.conversation.model.ConversationParticipant
import com.google.gson.annotations.SerializedName

/**
 * One conversation's settings: whether it notifies and whether it sticks to the top.
 */
open class ConversationSettingItem(
    @SerializedName("participant") var participant: ConversationParticipant? = null,
    @SerializedName("notify_enabled") var notifyEnabled: Boolean? = null,
    @SerializedName("sticky_enabled") var stickyEnabled: Boolean? = null
)
