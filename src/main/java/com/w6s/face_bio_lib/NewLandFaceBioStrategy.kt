/*
 * A face-biometric strategy that hands the detection workflow to a plugin loaded by class name at
 * runtime. On first use, getPlugin registers and fetches the plugin and then caches it. If
 * reflection fails, the field stays null and the next call tries again. Only startFaceBioWorkFlow
 * does any work, since the other overrides are empty. The constructor is private, so the shared
 * companion instance is the only one.
 */
package com.w6s.face_bio_lib

import android.app.Activity
import android.content.Context
import com.selnotro.atwork.infrastructure.model.face.FaceBizInfo
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.face.FaceMegLivePlugin
import com.selnotro.atwork.infrastructure.plugin.face.NewLandFaceBioPlugin
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioDetectListener
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException

class NewLandFaceBioStrategy private constructor(): FaceBioStrategy {

    private var plugin: NewLandFaceBioPlugin.INewLandFaceBio? = null

    fun getPlugin(): NewLandFaceBioPlugin.INewLandFaceBio? {
        if (plugin == null) {
            try {
                PluginRegistry.registerPlugin("com.w6s.newland_lib.NewLandFaceBioPresenter")
                plugin = PluginRegistry.getPlugin(NewLandFaceBioPlugin.INewLandFaceBio::class.java)
            } catch (e: ReflectException) {
                e.printStackTrace()
            }
        }
        return plugin
    }

    override fun startFaceBioDetect(activity: Activity, bizToken: FaceBizInfo, listener: FaceMegLivePlugin.FaceMegLiveListener) {
    }

    override fun startFaceBioWorkFlow(activity: Activity, requestCode: Int, listener: OnFaceBioDetectListener?) {
        // When the plugin could not be loaded, this does nothing and the listener is never called.
        getPlugin()?.detect(activity, requestCode, listener)
    }

    override fun init(context: Context) {
    }



    companion object {
        val instance = NewLandFaceBioStrategy()
    }

}
