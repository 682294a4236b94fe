/*
 * Keeps per-conversation pin and mute settings and the user's chat-assistant flag in step between
 * the server, the in-memory cache held by SessionManager and the ConfigSettingRepository database.
 * Full syncs run as AsyncTasks: network calls go on AsyncTaskExecutor or CacheExecutor, and local
 * writes go on DbExecutor. Server data is turned into ConfigSetting rows. For mute, value 1 means
 * notifications are off; for pin, value 1 means pinned. Each write updates the cache before the
 * database, and reads check the cache before falling back to the database. Two flags stop a second
 * sync of the same kind from starting while one runs, and persisted sync-status flags in
 * LoginUserInfo stop repeat syncs once one has succeeded.
 */
package com.selnotro.atwork.modules.configSettings.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import com.velbevan.db.service.repository.ConfigSettingRepository
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response.ConversionConfigSettingResponse
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response.ConversionConfigSettingsResponse
import com.selnotro.atwork.api.sdk.configSetting.userSetting.model.UserConfigSettings
import com.selnotro.atwork.api.sdk.configSetting.userSetting.model.UserConfigSettingsResponse
import com.selnotro.atwork.api.sdk.net.NetResponse
import com.selnotro.atwork.api.sdk.conversation.setting.ConversationSettingService
import com.selnotro.atwork.api.sdk.settings.conversation.model.ConversationParticipant
import com.selnotro.atwork.api.sdk.conversation.setting.request.ConversationSettingItem
import com.selnotro.atwork.api.sdk.session.defaults.DefaultSessionConfig
import com.selnotro.atwork.api.sdk.settings.user.UserSettingService
import com.selnotro.atwork.api.sdk.users.UserSyncNetService
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting
import com.selnotro.atwork.infrastructure.model.setting.SourceType
import com.selnotro.atwork.infrastructure.newmessage.post.notify.conversation.ConversationNotifyMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.conversation.ConversationSettingsChangedConversationNotifyMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.conversation.ConversationSettingsResetConversationNotifyMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.user.UserNotifyMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.user.UserSettingsChangedUserNotifyMessage
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.store.SettingsStore
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.manager.listener.BaseQueryListener
import com.selnotro.atwork.modules.bugFix.manager.W6sBugFixCoreManager
import com.selnotro.atwork.modules.chat.data.SessionManager
import com.selnotro.atwork.modules.chat.util.ChatUtil
import thread.pool.AsyncTaskExecutor
import thread.pool.CacheExecutor
import thread.pool.DbExecutor

/**
 * A singleton, so the syncing flags below are shared by every caller in the process.
 */
object ConfigSettingsManagerImpl : IConfigSettingsManager {

    /**
     * Set when a conversation sync starts and cleared in SyncSessionSettingsTask.onPostExecute,
     * whatever the result, so only one conversation sync runs at a time.
     */
    private var conversionSyncing: Boolean = false
    /**
     * Works like conversionSyncing, but for the user-settings sync; it is cleared in
     * SyncUserSettingsTask.onPostExecute.
     */
    private var userSyncing: Boolean = false

    /**
     * Returns the stored conversation-synced flag when the conversation-setting feature is on, and
     * false when it is off. startConversationSync skips the sync only when this is true.
     */
    private fun isConversionSyncNeeded(context: Context): Boolean {
        return if (SettingsStore.instance.isConversationSettingEnabled(context)) {
            LoginUserInfo.getInstance().getLoginSyncStatus(context).conversionSettingSynced
        }else{
            false
        }
    }

    /**
     * Builds at most two settings from a change message and skips any field the server left null.
     * Example: notifyEnabled=false with stickyEnabled=null gives one SESSION_SHIELD row with value
     * 1.
     */
    private fun buildSettingsFromChange(message: ConversationSettingsChangedConversationNotifyMessage): ArrayList<ConfigSetting> {
        val isShield = message.conversationSettings?.notifyEnabled
        val isTop = message.conversationSettings?.stickyEnabled

        val sessionId = message.conversationSettings?.participant?.clientId
        val domainId = message.conversationSettings?.participant?.domainId
        val type = message.conversationSettings?.participant?.type

        val dbSettingList = ArrayList<ConfigSetting>()
        if (isShield != null) {
            // 屏蔽
            val shieldSetting = ConfigSetting(ConversationParticipant.toSourceId(sessionId), SourceType.valueStringOf(type), BusinessCase.SESSION_SHIELD)
            // The value is inverted here: notifications on means not muted, so 0.
            if (isShield) {
                shieldSetting.value = 0
            } else {
                shieldSetting.value = 1
            }
            dbSettingList.add(shieldSetting)
        }

        if (isTop != null) {
            // 置顶
            val topSetting = ConfigSetting(ConversationParticipant.toSourceId(sessionId), SourceType.valueStringOf(type), BusinessCase.SESSION_TOP)
            if (isTop) {
                topSetting.value = 1
            } else {
                topSetting.value = 0
            }
            dbSettingList.add(topSetting)
        }

        return dbSettingList
    }

    /**
     * Always builds two rows per item, one mute and one pin, so N conversations give 2N settings.
     * A null flag counts as false, which stores muted (1) and not pinned (0).
     */
    private fun buildSettingsFromList(list: List<ConversationSettingItem>?): ArrayList<ConfigSetting> {
        val dbSettingList = ArrayList<ConfigSetting>()
        // The list must not be null or this throws. fetchAndStoreConversationSettings checks that
        // it is non-empty before calling.
        for (oneItem in list!!) {
            val shieldSetting = ConfigSetting(oneItem.participant?.clientId, SourceType.valueStringOf(oneItem.participant?.type), BusinessCase.SESSION_SHIELD)
            val topSetting = ConfigSetting(oneItem.participant?.clientId, SourceType.valueStringOf(oneItem.participant?.type), BusinessCase.SESSION_TOP)
            if (oneItem.notifyEnabled == true) {
                //  notifyEnabled 为 false 即屏蔽，记为 1
                shieldSetting.value = 0
            } else {
                shieldSetting.value = 1
            }

            // Pinned is stored as 1 and not pinned as 0, which is the reverse of the mute encoding
            // above.
            if (oneItem.stickyEnabled == true) {
                topSetting.value = 1
            } else {
                topSetting.value = 0
            }

            dbSettingList.add(shieldSetting)
            dbSettingList.add(topSetting)
        }
        return dbSettingList
    }

    /**
     * Starts the full conversation sync in the background unless one is already running or
     * isConversionSyncNeeded returns true.
     */
    @SuppressLint("StaticFieldLeak")
    private fun startConversationSync() {
        if (conversionSyncing) return

        val isSyncNeeded = isConversionSyncNeeded(BaseApplicationLike.baseContext)
        // A true result means the conversation-synced flag is already set, so nothing is fetched.
        if (isSyncNeeded) return

        // Set before the task is queued so that a second call made in the meantime returns at the
        // check above.
        conversionSyncing = true
        SyncSessionSettingsTask().executeOnExecutor(CacheExecutor.getInstance())
    }

    /**
     * Starts the user-settings sync unless one is running or the user-synced flag is already
     * stored as true.
     */
    @SuppressLint("StaticFieldLeak")
    private fun startUserSync() {
        if (userSyncing) {
            return
        }
        val isSyncNeeded = LoginUserInfo.getInstance().getLoginSyncStatus(BaseApplicationLike.baseContext).userSettingSynced
        if (isSyncNeeded) return

        userSyncing = true
        SyncUserSettingsTask().executeOnExecutor(CacheExecutor.getInstance())
    }

    /**
     * Resets only the in-progress guards. A task still running will clear its own flag again when
     * it finishes.
     */
    override fun clear() {
        conversionSyncing = false
        userSyncing = false
    }

    /**
     * Starts both syncs independently, and each checks its own guard and sync status.
     */
    override fun syncConfigSettings() {
        startConversationSync()
        startUserSync()
    }

    /**
     * Asks the server to sync conversation settings and reports to the listener on the main
     * thread. Unlike the other tasks here, it checks isSuccess rather than isJsonSuccess.
     */
    fun syncConversationSettings(context: Context?,
                                 forceRefresh: Boolean,
                                 listener: BaseCallBackNetWorkListener) {
        object : AsyncTask<Void?, Void?, NetResponse>() {
            override fun doInBackground(vararg params: Void?): NetResponse {
                return UserSettingService.syncConversationSettings(context, forceRefresh)
            }

            override fun onPostExecute(result: NetResponse) {
                if (result.isSuccess) {
                    listener.onSuccess()
                } else {
                    ErrorDispatcher.dispatchError(result, listener)
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance())
    }

    /**
     * Runs the full conversation download in the background, then refreshes the session list on
     * the main thread.
     */
    private class SyncSessionSettingsTask : AsyncTask<Void, Void, NetResponse?>() {
        override fun doInBackground(vararg params: Void?): NetResponse? {
            // Runs before the download on the same worker thread, so its work finishes before the
            // new settings are stored.
            W6sBugFixCoreManager.fixedSessionTopAndShieldData()
            return fetchAndStoreConversationSettings()
        }

        override fun onPostExecute(result: NetResponse?) {
            // Sessions are refreshed only on a successful JSON response. The guard flag is cleared
            // in either case, so a later call can retry.
            if (result?.isJsonSuccess == true) {
                ChatUtil.refreshSessions()
            }
            conversionSyncing = false
        }
    }

    /**
     * Makes a blocking network call on the calling thread, so it must run off the main thread. The
     * response is returned whatever the outcome.
     */
    fun fetchAndStoreConversationSettings(): NetResponse {
        val response = ConversationSettingService.getConversationSettings(BaseApplicationLike.baseContext)
        if (response.isJsonSuccess) {
            val list = (response.responseJson as ConversionConfigSettingsResponse).result?.conversations
            // An empty or missing list stores nothing and leaves the synced flag unset, so the
            // next syncConfigSettings call fetches again.
            if (!CollectionUtil.isEmpty(list)) {
                // The save is queued on DbExecutor, so it may finish after this method returns.
                // The synced flag is set only when that save reports success.
                setSessionSettingLocal(buildSettingsFromList(list)) { result ->
                    if (result) {
                        LoginUserInfo.getInstance().setConversionSettingSyncStatus(BaseApplicationLike.baseContext, true)
                    }
                }
            }
        }
        return response
    }

    /**
     * Fetches the user settings and applies the chat-assistant flag on the main thread.
     */
    private class SyncUserSettingsTask : AsyncTask<Void, Void, NetResponse>() {

        override fun doInBackground(vararg params: Void?): NetResponse {
            return UserSettingService.getUserSettings(BaseApplicationLike.baseContext)
        }

        override fun onPostExecute(result: NetResponse) {
            if (result.isJsonSuccess) {
                val userConfig = (result.responseJson as UserConfigSettingsResponse).result
                // The flag is applied, and the synced status recorded, only when chatSetting is
                // present. Otherwise the next sync fetches again.
                userConfig?.chatSetting?.let { userSetting ->
                    AppSettings2.getInstance().setChatAssistantEnabled(BaseApplicationLike.baseContext, userSetting.chatAssistantEnabled)
                    LoginUserInfo.getInstance().setUserSettingSyncStatus(BaseApplicationLike.baseContext, true)
                    ChatUtil.refreshSessions()
                }
            }
            userSyncing = false
        }
    }

    /**
     * Writes a batch through setSessionSettingLocalSync on a worker thread, then passes the
     * database result to the optional callback on the main thread.
     */
    private class SetSessionSettingsListLocalTask(private val configSettings: List<ConfigSetting>,
                                                  private val function: ((Boolean) -> Unit)? = null): AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void): Boolean {
            return setSessionSettingLocalSync(configSettings)
        }

        private fun deliverResult(result: Boolean) {
            function?.invoke(result)
        }

        override fun onPostExecute(result: Boolean) {
            deliverResult(result)
        }
    }

    /**
     * Sends the user settings to the server and reports success or the dispatched error to the
     * listener.
     */
    private class SetUserSettingsTask(private val context: Context,
                                      private val userSettings: UserConfigSettings,
                                      private val listener: BaseCallBackNetWorkListener): AsyncTask<Void, Void, NetResponse>() {

        override fun doInBackground(vararg params: Void): NetResponse {
            return UserSettingService.setUserSettings(context, userSettings)
        }

        override fun onPostExecute(result: NetResponse) {
            if (result.isJsonSuccess) {
                listener.onSuccess()
            } else {
                ErrorDispatcher.dispatchError(result, listener)
            }
        }
    }

    /**
     * Public setters for the guards. Setting a flag true blocks the matching start method until
     * something sets it false again.
     */
    fun setConversionSyncing(value: Boolean) {
        conversionSyncing = value
    }

    fun setUserSyncing(value: Boolean) {
        userSyncing = value
    }

    /**
     * Reads one setting straight from the database, skipping the SessionManager cache. The
     * listener receives null when no row exists.
     */
    private class QueryConfigSettingTask(private val sourceId: String,
                                         private val sourceType: SourceType,
                                         private val businessCase: BusinessCase,
                                         private val listener: BaseQueryListener<ConfigSetting>): AsyncTask<Void, Void, ConfigSetting?>() {

        override fun doInBackground(vararg params: Void?): ConfigSetting? {
            return ConfigSettingRepository.getSetting(sourceId, sourceType, businessCase)
        }

        override fun onPostExecute(setting: ConfigSetting?) {
            listener.onSuccess(setting)
        }
    }

    /**
     * Fetches one conversation's settings from the server, identified by the participant's client
     * id, domain id and type.
     */
    private class FetchConversationSettingTask(private val participant: ConversationParticipant,
                                               private val listener: BaseNetWorkListener<ConversationSettingItem>): AsyncTask<Void, Void, NetResponse>() {

        override fun doInBackground(vararg params: Void?): NetResponse {
            return UserSyncNetService.getInstance().getConversationSetting(BaseApplicationLike.baseContext,
                participant.clientId, participant.domainId, participant.type)
        }

        override fun onPostExecute(result: NetResponse) {
            if (result.isJsonSuccess) {
                // The cast assumes the service parsed this response into
                // ConversionConfigSettingResponse.
                val response = result.responseJson as ConversionConfigSettingResponse
                listener.onSuccess(response.result)
            } else {
                ErrorDispatcher.dispatchError(result, listener)
            }
        }
    }

    /**
     * Saves to the database only, so the SessionManager cache is not updated, and there is no
     * callback.
     */
    private class InsertOrUpdateConfigSettingTask(private val configSetting: ConfigSetting): AsyncTask<Void, Void, Void?>() {

        override fun doInBackground(vararg params: Void?): Void? {
            ConfigSettingRepository.save(configSetting)
            return null
        }
    }

    /**
     * Looks up a single setting in the database and reports the result on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    override fun getConfigSettingFromDb(sourceId: String,
                                        sourceType: SourceType,
                                        businessCase: BusinessCase,
                                        listener: BaseQueryListener<ConfigSetting>) {
        QueryConfigSettingTask(sourceId, sourceType, businessCase, listener).executeOnExecutor(AsyncTaskExecutor.getInstance())
    }

    /**
     * Queues the remote fetch for one conversation's settings.
     */
    @SuppressLint("StaticFieldLeak")
    override fun getConversationSettingRemote(participant: ConversationParticipant,
                                              listener: BaseNetWorkListener<ConversationSettingItem>) {
        FetchConversationSettingTask(participant, listener).executeOnExecutor(AsyncTaskExecutor.getInstance())
    }


    /**
     * Fire-and-forget database write on DbExecutor.
     */
    @SuppressLint("StaticFieldLeak")
    override fun insertOrUpdateConfigSetting(configSetting: ConfigSetting) {
        InsertOrUpdateConfigSettingTask(configSetting).executeOnExecutor(DbExecutor.getInstance())
    }

    /**
     * Reports true only when a stored mute row exists with value 1. A missing row means not muted.
     */
    override fun isSessionShield(session: Session, getResult: (Boolean) -> Unit) {
        val config = ConfigSetting(session.identifier, SourceType.valueOf(session.type), BusinessCase.SESSION_SHIELD)
        querySessionSetting(config) {
            getResult.invoke(it != null && 1 == it.value)
        }
    }

    /**
     * Reports true only when a stored pin row exists with value 1. A missing row means not pinned.
     */
    override fun isSessionTop(session: Session, getResult: (Boolean) -> Unit) {
        val config = ConfigSetting(session.identifier, SourceType.valueOf(session.type), BusinessCase.SESSION_TOP)
        querySessionSetting(config) {
            getResult.invoke(it != null && 1 == it.value)
        }
    }

    /**
     * On a cache hit, the callback runs at once on the caller's thread. On a miss, it runs later
     * on the main thread after a background lookup, so callers must allow for both cases.
     */
    @SuppressLint("StaticFieldLeak")
    override fun querySessionSetting(querySetting: ConfigSetting, onGetSetting: (ConfigSetting?) -> Unit) {
        // This first lookup uses only sourceId and businessCase, not sourceType.
        val configSetting = SessionManager.getInstance().getConfigSetting(querySetting.sourceId, querySetting.businessCase)
        if (configSetting != null) {
            onGetSetting.invoke(configSetting)
            return
        }
        QuerySessionSettingTask(querySetting, onGetSetting).executeOnExecutor(DbExecutor.getInstance())
    }

    /**
     * Checks the cache again on the worker thread, using the ensured lookup, and only then reads
     * the database.
     */
    private class QuerySessionSettingTask(private val querySetting: ConfigSetting,
                                          private val function: (ConfigSetting?) -> Unit): AsyncTask<Void, Void, ConfigSetting?>() {

        override fun doInBackground(vararg params: Void): ConfigSetting? {
            val sessionManager = SessionManager.getInstance()
            val setting = sessionManager.getConfigSettingEnsured(querySetting.sourceId, querySetting.businessCase)
            if (null != setting) {
                return setting
            }
            val dbSetting = ConfigSettingRepository.getSetting(querySetting.sourceId, querySetting.sourceType, querySetting.businessCase)
            // A row found in the database is copied into the cache, so later querySessionSetting
            // calls return it synchronously.
            dbSetting?.let {
                SessionManager.getInstance().saveConfigSetting(it)
            }
            return dbSetting
        }

        override fun onPostExecute(setting: ConfigSetting?) {
            function.invoke(setting)
        }
    }

    /**
     * A change message is written at once on the caller's thread. A reset message clears the
     * stored synced flag and starts a fresh full sync.
     */
    override fun receiveConversationSettingChangedNotifyMessage(conversationnotifymessage: ConversationNotifyMessage,
                                                                shouldRefresh: Boolean) {
        if (conversationnotifymessage is ConversationSettingsChangedConversationNotifyMessage) {
            // The sessions are refreshed only if the database write succeeded and the caller asked
            // for a refresh.
            val result = setSessionSettingLocalSync(buildSettingsFromChange(conversationnotifymessage))
            if (result && shouldRefresh) {
                ChatUtil.refreshSessions()
            }
        } else if (conversationnotifymessage is ConversationSettingsResetConversationNotifyMessage) {
            // The flag must be cleared first, because startConversationSync returns early while it
            // is still true.
            LoginUserInfo.getInstance().setConversionSettingSyncStatus(BaseApplicationLike.baseContext, false)
            startConversationSync()
        }
    }

    /**
     * Applies only the chat-assistant flag from a user-settings change. Other message types, and
     * messages without chatSettings, are ignored.
     */
    override fun receiveSettingChangedUserNotifyMessage(userNotifyMessage: UserNotifyMessage, shouldRefresh: Boolean) {
        if (userNotifyMessage !is UserSettingsChangedUserNotifyMessage) {
            return
        }
        userNotifyMessage.userSettings?.chatSettings?.let { chatSetting->
            val isAutoReplyEnable = chatSetting.chatAssistantEnabled
            AppSettings2.getInstance().setChatAssistantEnabled(BaseApplicationLike.baseContext, isAutoReplyEnable)
            if (shouldRefresh) ChatUtil.refreshSessions()
        }
    }

    /**
     * Posts one conversation's settings as JSON. The participant type is sent separately and may
     * be null.
     */
    private class SetConversationSettingTask(private val request: DefaultSessionConfig,
                                             private val listener: BaseCallBackNetWorkListener): AsyncTask<Void, Void, NetResponse>() {

        override fun doInBackground(vararg params: Void?): NetResponse {
            return UserSyncNetService.getInstance().setConversationSetting(
                BaseApplicationLike.baseContext, JsonUtil.toJson(request), request.participant?.type)
        }

        override fun onPostExecute(result: NetResponse) {
            return if (result.isJsonSuccess) {
                listener.onSuccess()
            } else {
                ErrorDispatcher.dispatchError(result, listener)
            }
        }
    }

    /**
     * Queues the remote update of one conversation's settings.
     */
    @SuppressLint("StaticFieldLeak")
    override fun setConversationSettingRemote(request: DefaultSessionConfig,
                                              listener: BaseCallBackNetWorkListener) {
        SetConversationSettingTask(request, listener).executeOnExecutor(AsyncTaskExecutor.getInstance())
    }

    /**
     * Writes one setting to the cache first and then to the database. The callback receives only
     * the database result.
     */
    private class SetSessionSettingLocalTask(private val configSetting: ConfigSetting,
                                             private val function: ((Boolean) -> Unit)? = null): AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void): Boolean {
            SessionManager.getInstance().saveConfigSetting(configSetting)
            return ConfigSettingRepository.save(configSetting)
        }

        private fun deliverResult(result: Boolean) {
            function?.invoke(result)
        }

        override fun onPostExecute(result: Boolean) {
            deliverResult(result)
        }
    }

    /**
     * Saves one setting on DbExecutor and calls the optional callback on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    override fun setSessionSettingLocal(configSetting: ConfigSetting, function: ((Boolean) -> Unit)?) {
        SetSessionSettingLocalTask(configSetting, function).executeOnExecutor(DbExecutor.getInstance())
    }

    /**
     * Blocking write on the calling thread: cache first, then database. The return value is the
     * database result only, so the cache may already hold the rows when this returns false.
     */
    override fun setSessionSettingLocalSync(configSettings: List<ConfigSetting>): Boolean {
        SessionManager.getInstance().saveConfigSettings(configSettings)
        return ConfigSettingRepository.saveSettings(configSettings)
    }

    /**
     * Runs the batch version of setSessionSettingLocalSync on DbExecutor, with an optional
     * callback on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    override fun setSessionSettingLocal(configSettings: List<ConfigSetting>, function: ((Boolean) -> Unit)?) {
        SetSessionSettingsListLocalTask(configSettings, function).executeOnExecutor(DbExecutor.getInstance())
    }

    /**
     * Queues the upload of the user's settings to the server.
     */
    @SuppressLint("StaticFieldLeak")
    override fun setUserSettings(context: Context,
                                 userSettings: UserConfigSettings,
                                 listener: BaseCallBackNetWorkListener) {
        SetUserSettingsTask(context, userSettings, listener).executeOnExecutor(AsyncTaskExecutor.getInstance())
    }
}
