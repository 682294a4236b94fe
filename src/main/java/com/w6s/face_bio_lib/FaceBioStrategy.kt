/*
 * Sets out the calls a face-verification engine answers, from setup with a context to detection
 * runs that report through listeners. Callers reach it through getInstance, which returns the
 * NewLand engine's shared instance.
 */
package com.w6s.face_bio_lib

import android.app.Activity
import android.content.Context
import com.selnotro.atwork.infrastructure.model.face.FaceBizInfo
import com.selnotro.atwork.infrastructure.plugin.face.FaceMegLivePlugin
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioDetectListener

/**
 * A face verification engine: the app asks [getInstance] for the one it uses.
 */
interface FaceBioStrategy {

    fun startFaceBioDetect(activity: Activity, bizToken: FaceBizInfo, listener: FaceMegLivePlugin.FaceMegLiveListener)

    fun startFaceBioWorkFlow(activity: Activity, requestCode: Int, listener: OnFaceBioDetectListener?)

    fun init(context: Context)

    companion object {

        fun getInstance(): FaceBioStrategy = NewLandFaceBioStrategy.instance
    }
}
