/*
 * Exposes IBizconfPlugin as a singleton that forwards each of its four calls to a plugin
 * registered by class name. Each method first calls loadPresenter, which registers the plugin and
 * fetches it from PluginRegistry while no delegate is held. If registration throws
 * ReflectException, or the registry returns null, the delegate stays null. The calls without a
 * result then do nothing, and isInitialized returns false.
 */
package com.selnotro.atwork.infrastructure.manager.zoom.bizconf

import android.content.Context

import com.selnotro.atwork.infrastructure.model.zoom.meeting.HandleMeetingInfo
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.bizconf.IBizconfPlugin
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException

object BizconfManager: IBizconfPlugin {

    private var delegate: IBizconfPlugin? = null

    private fun loadPresenter() {
        // Loading is tried again on every call until a delegate has been obtained.
        if (delegate == null) {
            try {
                PluginRegistry.registerPlugin("com.velbevan.workplus.zoom.bizconf.BizconfPresenter")
                delegate = PluginRegistry.getPlugin(IBizconfPlugin::class.java) as IBizconfPlugin?
            } catch (reflectException: ReflectException) {
                reflectException.printStackTrace()
            }

        }
    }

    override fun init(context: Context, channelId: String, autoKey: String) {
        loadPresenter()
        delegate?.init(context, channelId, autoKey)
    }

    override fun isInitialized(context: Context): Boolean {
        loadPresenter()
        return delegate?.isInitialized(context)?: false
    }

    override fun joinMeeting(context: Context, handleMeetingInfo: HandleMeetingInfo) {
        loadPresenter()
        delegate?.joinMeeting(context, handleMeetingInfo)
    }

    override fun startMeeting(context: Context, handleMeetingInfo: HandleMeetingInfo) {
        loadPresenter()
        delegate?.startMeeting(context, handleMeetingInfo)
    }
}
