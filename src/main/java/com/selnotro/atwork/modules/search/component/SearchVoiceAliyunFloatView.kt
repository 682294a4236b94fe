/*
 * Shows a press-and-hold voice input control whose recognition runs through AliyunVoiceHelper.
 * Pressing down checks the network and the RECORD_AUDIO permission, then asks the helper to start
 * recognizing with the stored client. The helper's callback supplies a client and recognizer,
 * which are kept in fields, and the recognizer is handed to StartRecognizerCallback to be started
 * and logged. Lifting the finger stops the stored recognizer, puts the guide text and wave back to
 * the idle state and tells the listener to cancel. createClient and releaseRecognizer are left to
 * the host, and they share the client field with each recognition start.
 */
package com.selnotro.atwork.modules.search.component

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.idst.util.NlsClient
import com.alibaba.idst.util.SpeechRecognizerWithRecorder
import com.velbevan.voice.aliyun.AliyunVoiceHelper
import com.selnotro.atwork.R
import com.selnotro.atwork.component.WaveView
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.permission.PermissionCallback
import com.selnotro.atwork.infrastructure.permission.PermissionManager
import com.selnotro.atwork.infrastructure.utils.DensityUtils
import com.selnotro.atwork.infrastructure.utils.NetworkUtil
import com.selnotro.atwork.utils.KeyboardUtil
import com.selnotro.atwork.utils.ToastUtil

class SearchVoiceAliyunFloatView : FrameLayout {

    /**
     * Receives onCancel whenever voice input ends through cancelVoiceInput; while null, nobody is
     * told.
     */
    var onSearchVoiceViewHandleListener: OnSearchVoiceViewHandleListener? = null
    /**
     * Set from each recognition handle and null until the first start callback runs, so stopping
     * or releasing before that passes null to the helper.
     */
    private var recognizer: SpeechRecognizerWithRecorder? = null
    /**
     * Created by createClient or replaced by the client in the handle a recognition start returns,
     * then passed back on the next start.
     */
    private var client: NlsClient? = null


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }


    /**
     * Starts recognition and lets StartRecognizerCallback start and log the recognizer it
     * receives.
     */
    private fun startRecognizerWithLog() = startRecognizer(StartRecognizerCallback)

    private fun initView() {
        val inflater: LayoutInflater? = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater?.inflate(com.velbevan.newland.workplus.R.layout.component_search_voice_float_action, this)

        configureWaveView()
    }

    /**
     * The lambda runs when the helper delivers a handle. Both fields are overwritten from it
     * before getResult sees the recognizer, so later stop and release calls use the newest pair.
     */
    private fun startRecognizer(getResult: ((SpeechRecognizerWithRecorder) -> Unit)?) =
        AliyunVoiceHelper.startRecognize(client, NlsInitListener(this)) { handle ->
            client = handle.client
            recognizer = handle.recognizer
            // Throws if the handle carried a null recognizer, because the field was just assigned
            // from it.
            getResult?.invoke(recognizer!!)
        }

    private fun configureWaveView() {
        findViewById<WaveView>(R.id.waveView)!!.run {
            setMaxRadius(DensityUtils.dip2px(BaseApplicationLike.baseContext, 80f))
            setInitialRadius(DensityUtils.dip2px(BaseApplicationLike.baseContext, 30f))
            setColor(
                ContextCompat.getColor(
                    BaseApplicationLike.baseContext,
                    com.velbevan.newland.workplus.R.color.common_blue_bg
                )
            )
            setAlpha(100)
            speed = 1000
        }
    }

    /**
     * The network is checked before the permission, so a press while offline shows only the error
     * toast and never asks for the microphone.
     */
    private fun checkPermissionAndStart() {
        if (!NetworkUtil.isNetworkConnected(BaseApplicationLike.baseContext)) {
            ToastUtil.showToast(com.velbevan.newland.workplus.R.string.network_error)
            return
        }

        val pm = PermissionManager.getInstance()

        if (pm.hasPermission(BaseApplicationLike.baseContext, android.Manifest.permission.RECORD_AUDIO)) {
            startRecognizerWithLog()
        } else {
            // Needs an Activity context, or this cast throws. onGranted does nothing, so after a
            // grant recognition starts only on the next press.
            pm.requestPermissions(context as Activity, arrayOf(android.Manifest.permission.RECORD_AUDIO), object : PermissionCallback {
                override fun onDenied(permission: String) {
                    KeyboardUtil.showPermissionAlert(context, permission)
                }

                override fun onGranted() {}

            })
        }
    }

    private fun showPressTalkingState() {
        findViewById<TextView>(R.id.tvVoiceStateGuide)!!.setText(com.velbevan.newland.workplus.R.string.press_talking)
        findViewById<WaveView>(R.id.waveView)!!.run {
            stop()
        }
    }


    fun cancelVoiceInput() {
        showPressTalkingState()
        onSearchVoiceViewHandleListener?.onCancel()
    }


    fun releaseRecognizer() {
        AliyunVoiceHelper.release(client, recognizer)
    }

    fun createClient() {
        client = AliyunVoiceHelper.createClient()
        AliyunVoiceHelper.configure()
    }

    /**
     * Public and not called inside this class. It switches the guide text to the release-to-search
     * prompt and starts the wave animation.
     */
    fun showReleaseSearchingState() {
        findViewById<TextView>(R.id.tvVoiceStateGuide)!!.setText(com.velbevan.newland.workplus.R.string.release_searching)
        findViewById<WaveView>(R.id.waveView)!!.run {
            start()
        }
    }


    /**
     * Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture coming
     * to this view, so the ACTION_UP that stops recognition arrives here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {

            MotionEvent.ACTION_DOWN -> checkPermissionAndStart()

            MotionEvent.ACTION_UP -> {
                AliyunVoiceHelper.stopRecognize(recognizer)
                cancelVoiceInput()
            }

        }
        return true
    }

}
