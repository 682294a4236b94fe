/*
 * Lets the user set a gesture code through a LockViewGroup, with every change of screen state made
 * in the listener's callbacks. The first drawing only swaps the tip. A matching second drawing
 * passes through CardUtils.md5Half into AppSettings2 before RESULT_OK is set and the screen
 * closes. A failed second drawing clears the view's firstAnswer and shows the mismatch tip. A
 * drawing that is too short shows its own tip and leaves firstAnswer as it is.
 */
package com.selnotro.atwork.modules.gesturecode.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.jalvevia.cassdk.api.CardUtils
import com.jalvevia.cassdk.widget.lockview.lock.LockViewGroup
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.support.BaseActivity
import com.velbevan.newland.workplus.R

/**
 * Sets a new gesture code: drawn once, then again to confirm. The confirmed gesture's hash is
 * stored and the caller hears RESULT_OK.
 */
class GestureCodeInputActivity : BaseActivity() {

    companion object {
        /**
         * Both intent builders put the mode under this key, but onCreate here never reads it back.
         */
        const val DATA_MODE = "DATA_MODE"

        @JvmStatic
        fun newIntentForMode(context: Context, mode: Int): Intent = Intent(context, GestureCodeInputActivity::class.java).putExtra(DATA_MODE, mode)

        /**
         * The context is nullable for callers that only have a nullable one, yet a null context
         * throws at the !! before any Intent is built.
         */
        @JvmStatic
        fun getInputIntent(context: Context?, mode: Int): Intent = newIntentForMode(context!!, mode)
    }

    private lateinit var tipView: TextView

    private lateinit var lockView: LockViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gesture_code)
        tipView = findViewById(R.id.tv_gesture_code_tip)
        lockView = findViewById(R.id.lv_gesture_code)
        // The first instruction; onSaveFirstAnswer replaces it with the draw-again tip.
        tipView.setText(R.string.gesture_code_draw_tip)
        lockView.setOnLockListener(object : LockViewGroup.OnLockListener {
            override fun onLockSelected(count: Int) {}

            override fun onSaveFirstAnswer(answer: IntArray) {
                tipView.setText(R.string.gesture_code_draw_again)
            }

            override fun onSucessed(gesture: String) {
                // What is kept is the md5Half digest of the gesture string, not the string itself.
                // GestureCodeLockActivity later hands this same stored value to its view through
                // setAnswer.
                AppSettings2.getInstance().setGestureCode(this@GestureCodeInputActivity, CardUtils.md5Half(gesture))
                // The result is set before finish so the calling screen receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onFailed(tryTimes: Int) {
                // A second drawing that differs starts the setup over.
                lockView.firstAnswer = null
                tipView.setText(R.string.gesture_code_not_match)
                // The reset is asked for with a 1000 ms delay, and the mismatch tip is on screen
                // meanwhile.
                lockView.resetDelayed(1000L)
            }

            // Unlike onFailed, this branch does not clear firstAnswer.
            override fun onLess4Points() {
                tipView.setText(R.string.gesture_code_less_points)
                lockView.resetDelayed(1000L)
            }

            override fun onSetAnswerLessError() {}
        })
    }

    override fun shouldCheckBioAuthSetting(): Boolean = false

    override fun shouldInterceptOnStart(): Boolean = false
}
