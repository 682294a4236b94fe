package com.selnotro.atwork.api.sdk.settings.conversation.model

import com.google.gson.annotations.SerializedName

class ConversationParticipant(
    @SerializedName("conversation_id") var conversationId: String? = null,
    @SerializedName("client_id") var clientId: String? = null,
    @SerializedName("domain_id") var domainId: String? = null,
    @SerializedName("type") var type: String? = null
) {
    companion object {
        /** A session setting is stored under the session's identifier, the participant's client id. */
        @JvmStatic
        fun toSourceId(clientId: String?): String? = clientId
    }
}
