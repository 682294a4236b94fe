package com.selnotro.atwork.api.sdk.session.defaults

import com.selnotro.atwork.api.sdk.conversation.setting.request.ConversationSettingItem

/**
 * A session's notify and sticky settings as they are sent to the server: a conversation setting.
 */
class DefaultSessionConfig : ConversationSettingItem()
