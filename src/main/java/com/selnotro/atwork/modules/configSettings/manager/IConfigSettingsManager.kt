/*
 * Declares how session and user settings are kept locally, fetched and set on the server, and
 * updated from incoming notify messages. Local settings are looked up by source id, source type
 * and business case. Local writes come in three forms: a single setting with an optional callback,
 * a list with an optional callback, and a list written synchronously that returns its outcome.
 * Remote conversation settings are read per participant and written from a DefaultSessionConfig,
 * each reporting through a network listener.
 */
package com.selnotro.atwork.modules.configSettings.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.configSetting.userSetting.model.UserConfigSettings
import com.selnotro.atwork.api.sdk.conversation.setting.request.ConversationSettingItem
import com.selnotro.atwork.api.sdk.session.defaults.DefaultSessionConfig
import com.selnotro.atwork.api.sdk.settings.conversation.model.ConversationParticipant
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting
import com.selnotro.atwork.infrastructure.model.setting.SourceType
import com.selnotro.atwork.infrastructure.newmessage.post.notify.conversation.ConversationNotifyMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.user.UserNotifyMessage
import com.selnotro.atwork.manager.listener.BaseQueryListener

/** The sessions' and the user's settings: kept locally, synced with the server, changed by notices. */
interface IConfigSettingsManager {

    fun clear()

    fun syncConfigSettings()

    /**
     * The lookup key is the triple of source id, source type and business case; the result arrives
     * through the listener, not as a return value.
     */
    fun getConfigSettingFromDb(sourceId: String, sourceType: SourceType, businessCase: BusinessCase, listener: BaseQueryListener<ConfigSetting>)

    fun getConversationSettingRemote(participant: ConversationParticipant, listener: BaseNetWorkListener<ConversationSettingItem>)

    fun insertOrUpdateConfigSetting(configSetting: ConfigSetting)

    /**
     * The answer is delivered through getResult rather than returned, so callers must not read it
     * right after the call.
     */
    fun isSessionShield(session: Session, getResult: (Boolean) -> Unit)

    fun isSessionTop(session: Session, getResult: (Boolean) -> Unit)

    fun querySessionSetting(querySetting: ConfigSetting, onGetSetting: (ConfigSetting?) -> Unit)

    /**
     * shouldRefresh is passed by the caller alongside the message; the contract leaves its effect
     * to the implementation.
     */
    fun receiveConversationSettingChangedNotifyMessage(conversationnotifymessage: ConversationNotifyMessage, shouldRefresh: Boolean)

    fun receiveSettingChangedUserNotifyMessage(userNotifyMessage: UserNotifyMessage, shouldRefresh: Boolean)

    fun setConversationSettingRemote(request: DefaultSessionConfig, listener: BaseCallBackNetWorkListener)

    /**
     * The callback is nullable, so a caller that does not need the outcome may pass null.
     */
    fun setSessionSettingLocal(configSetting: ConfigSetting, function: ((Boolean) -> Unit)?)

    /**
     * Unlike the two callback overloads, this returns the outcome directly to the calling thread.
     */
    fun setSessionSettingLocalSync(configSettings: List<ConfigSetting>): Boolean

    fun setSessionSettingLocal(configSettings: List<ConfigSetting>, function: ((Boolean) -> Unit)?)

    fun setUserSettings(context: Context, userSettings: UserConfigSettings, listener: BaseCallBackNetWorkListener)
}
