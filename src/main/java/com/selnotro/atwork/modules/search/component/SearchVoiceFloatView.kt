/*
 * Shows the same press-and-hold voice input control, backed here by an iFlytek SpeechRecognizer.
 * Pressing down, once RECORD_AUDIO is granted, builds a recognizer on the first press or restarts
 * the kept one, each time with a new TalkingRecognizerListener bound to this view. A successful
 * start stores the recognizer and switches the guide text and wave to the release-to-search state.
 * Lifting the finger stops listening on the stored recognizer, restores the idle state and tells
 * the listener to cancel. No network check is made before starting.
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
import app.speech.startRecognition
import app.speech.startRecognizer
import com.selnotro.atwork.R
import com.selnotro.atwork.component.WaveView
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.permission.PermissionCallback
import com.selnotro.atwork.infrastructure.permission.PermissionManager
import com.selnotro.atwork.infrastructure.utils.DensityUtils
import com.selnotro.atwork.utils.KeyboardUtil
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.SpeechRecognizer

class SearchVoiceFloatView : FrameLayout {

    var onSearchVoiceViewHandleListener: OnSearchVoiceViewHandleListener? = null
    /**
     * Null until the first successful start. After that it is reused for every later press instead
     * of a new one being built.
     */
    private var recognizer: SpeechRecognizer? = null


    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    /**
     * A result code other than ErrorCode.SUCCESS cancels through the listener and leaves the field
     * untouched. The return exits initRecognizer itself, because let is inline. If the first start
     * fails, the field stays null and the next press tries startRecognition again.
     */
    private fun initRecognizer() {
        (if (recognizer == null) {
            startRecognition(BaseApplicationLike.baseContext, TalkingRecognizerListener(this))
        } else {
            // The !! cannot fail here, since this branch is taken only when the field was just
            // checked as non-null.
            startRecognizer(BaseApplicationLike.baseContext, recognizer!!, TalkingRecognizerListener(this))
        }).let { result ->
            if (result.code != ErrorCode.SUCCESS) {
                // A failure skips showPressTalkingState, so the guide text and wave are not reset
                // on this path.
                onSearchVoiceViewHandleListener?.onCancel()
                return
            }
            recognizer = result.recognizer
            showReleaseSearchingState()
        }
    }

    private fun initView() {

        val inflater: LayoutInflater? = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        inflater?.inflate(com.velbevan.newland.workplus.R.layout.component_search_voice_float_action, this)

        updateWaveView()
    }

    private fun updateWaveView() {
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

    private fun checkPermissionAndStart() {

        val pm = PermissionManager.getInstance()

        if (pm.hasPermission(BaseApplicationLike.baseContext, android.Manifest.permission.RECORD_AUDIO)) {
            initRecognizer()
        } else {
            // Needs an Activity context for this cast. With onGranted empty, the user has to press
            // again after granting.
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

    private fun showReleaseSearchingState() {
        findViewById<TextView>(R.id.tvVoiceStateGuide)!!.setText(com.velbevan.newland.workplus.R.string.release_searching)
        findViewById<WaveView>(R.id.waveView)!!.run {
            start()
        }
    }

    fun cancelVoiceInput() {
        showPressTalkingState()
        onSearchVoiceViewHandleListener?.onCancel()
    }


    /**
     * Returning true for every event keeps the gesture's later events, including ACTION_UP, coming
     * to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {

            MotionEvent.ACTION_DOWN -> checkPermissionAndStart()

            MotionEvent.ACTION_UP -> {
                // Does nothing when no recognizer has been started successfully.
                recognizer?.stopListening()
                cancelVoiceInput()
            }

        }
        return true
    }

}
