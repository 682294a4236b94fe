/*
 * Checks a drawn gesture against the stored gesture code, which is loaded into a LockViewGroup
 * whose listener callbacks drive the screen. After a match, onUnlocked records the unlock time and
 * starts the screen named by DATA_TARGET, if there is one. When neither extra is present it also
 * clears and runs BiometricAuthenticationRouter. Each match ends with RESULT_OK and finish.
 * isAppLock, which only tests which extras are present, decides both that branch and what back
 * does. Running out of tries logs out and closes without a result.
 */
package com.selnotro.atwork.modules.gesturecode.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.jalvevia.cassdk.widget.lockview.lock.LockViewGroup
import com.selnotro.atwork.feature.login.permission.CaptchaImageLoader
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.support.BaseActivity
import com.velbevan.newland.workplus.R

/**
 * Asks for the stored gesture code. As the app lock (no mode, no target) a match unlocks the app
 * and resumes what the lock held; with a mode the caller hears RESULT_OK; with a target that screen
 * opens next. Five wrong gestures log the user out.
 */
class GestureCodeLockActivity : BaseActivity() {

    companion object {
        const val DATA_MODE = "DATA_MODE"
        /**
         * Holds a class name string rather than a class, and onUnlocked starts the screen from it
         * by name.
         */
        const val DATA_TARGET = "DATA_TARGET"

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, GestureCodeLockActivity::class.java)

        @JvmStatic
        fun newIntentForMode(context: Context, mode: Int): Intent = newIntent(context).putExtra(DATA_MODE, mode)

        /**
         * A null context throws at the !! before any Intent is built.
         */
        @JvmStatic
        fun getLockIntent(context: Context?, mode: Int): Intent = newIntentForMode(context!!, mode)

        @JvmStatic
        fun newIntentForTarget(context: Context, target: Class<out Activity>): Intent = newIntent(context).putExtra(DATA_TARGET, target.name)

        @JvmStatic
        fun getLockIntentForTarget(context: Context?, target: Class<out Activity>): Intent = newIntentForTarget(context!!, target)
    }

    private lateinit var tipView: TextView

    private lateinit var lockView: LockViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gesture_code)
        tipView = findViewById(R.id.tv_gesture_code_tip)
        lockView = findViewById(R.id.lv_gesture_code)
        tipView.setText(R.string.gesture_code_draw_tip)
        // The view's answer is the value GestureCodeInputActivity saved through setGestureCode.
        lockView.setAnswer(AppSettings2.getInstance().getGestureCode(this))
        lockView.setOnLockListener(object : LockViewGroup.OnLockListener {
            override fun onLockSelected(count: Int) {}

            override fun onSaveFirstAnswer(answer: IntArray) {}

            override fun onSucessed(gesture: String) = onUnlocked()

            override fun onFailed(tryTimes: Int) {
                // The code treats tryTimes as the tries left. At 0 or below, the user is logged
                // out and this screen closes without setting a result, so a caller waiting for one
                // sees RESULT_CANCELED. With 2 left, the wrong-code tip shows 2 instead.
                if (0 >= tryTimes) {
                    CaptchaImageLoader.logout(this@GestureCodeLockActivity)
                    finish()
                    return
                }
                tipView.text = getString(R.string.gesture_code_wrong, tryTimes)
                lockView.resetDelayed(1000L)
            }

            override fun onLess4Points() {
                tipView.setText(R.string.gesture_code_less_points)
                lockView.resetDelayed(1000L)
            }

            override fun onSetAnswerLessError() {}
        })
    }

    /**
     * Only the presence of the extras matters here. The value stored under DATA_MODE is never
     * read.
     */
    private fun isAppLock() = !intent.hasExtra(DATA_MODE) && !intent.hasExtra(DATA_TARGET)

    private fun onUnlocked() {
        // A single timestamp is taken, so mLastCodeLockTime and the router's clear receive the
        // same value.
        val now = System.currentTimeMillis()
        LoginUserInfo.getInstance().mLastCodeLockTime = now
        // When there is a target, it is started before this screen finishes. With a mode alone
        // nothing is started here.
        intent.getStringExtra(DATA_TARGET)?.let {
            startActivity(Intent().setClassName(this, it))
        }
        // Only the app lock resumes through the biometric router; with a mode or a target the
        // caller handles what comes next.
        if (isAppLock()) {
            BiometricAuthenticationRouter.clear(now)
            BiometricAuthenticationRouter.action(this)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /** The app lock can't be left by back: the app goes to the background instead. */
    override fun onBackPressed() {
        if (isAppLock()) {
            moveTaskToBack(true)
            return
        }
        // With a mode or a target, back closes normally and no RESULT_OK is set.
        super.onBackPressed()
    }

    override fun shouldCheckBioAuthSetting(): Boolean = false

    override fun shouldInterceptOnStart(): Boolean = false
}
