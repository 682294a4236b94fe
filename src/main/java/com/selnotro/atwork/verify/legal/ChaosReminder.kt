/*
 * Checks the runtime environment at most once per throttle window. When EnvironmentChecker reports
 * it as abnormal, the code shows an alert that cannot be dismissed and whose only button kills the
 * process. The singleton keeps lastShownTime across calls. That value is set only when the
 * environment checks as normal, so the 30-minute skip applies only after a normal result. After an
 * abnormal result, every later call checks again.
 */
package com.selnotro.atwork.verify.legal

import android.content.DialogInterface
import android.os.Process
import android.view.KeyEvent
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.component.alertdialog.AtworkAlertInterface
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.infrastructure.utils.security.EnvironmentChecker
import com.selnotro.atwork.support.BaseActivity

object ChaosReminder {

    // 30 minutes
    private const val CHAOS_TIME = 1800000L

    private var lastShownTime: Long = -1

    fun checkChaos(baseActivity: BaseActivity) {
        if (!AppConstants.securityConfig.isChaosCheckEnabled()) {
            return
        }

        // lastShownTime starts at -1, so the elapsed time is huge and the first call always
        // checks. After a normal check at time T, calls return early until T + 1800000 ms.
        if (CHAOS_TIME >= System.currentTimeMillis() - lastShownTime) {
            return
        }

        if (EnvironmentChecker.isAbnormal(BaseApplicationLike.baseContext)) {
            // The activity's verify dialog is reused when present, and nothing is shown while it
            // is already visible. A dialog created here is not stored back on the activity.
            var dialog = baseActivity.verifyLegalAlertDialog
            if (null == dialog) {
                dialog = AtworkAlertDialog(baseActivity, AtworkAlertDialog.Type.SIMPLE)
            } else if (dialog.isShowing) {
                return  //如果有提示框显示 不显示本类内提示框
            }
            showChaosDialog(dialog, baseActivity)
        } else {
            lastShownTime = System.currentTimeMillis()
        }
    }

    /**
     * Outside taps are disabled, there is no negative button and the back key is consumed. The
     * positive button, which ends the process, is the only way out.
     */
    private fun showChaosDialog(dialog: AtworkAlertDialog, baseActivity: BaseActivity) {
        dialog.run {
            setContentRes(R.string.chaos2_tip)
            setCanceledOnTouchOutside(false)
            hideNegativeButton()
            setOnPositiveButtonClickListener(ChaosExitClickListener)
            setOnKeyListener(ChaosBackKeyFilter)
            show()
        }
    }

    private object ChaosExitClickListener: AtworkAlertInterface.OnBrightBtnClickListener {
        override fun onClick(alertInterface: AtworkAlertInterface?) {
            Process.killProcess(Process.myPid())
        }
    }

    private object ChaosBackKeyFilter: DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true consumes both down and up events of the back key. All other keys pass
            // through.
            return KeyEvent.KEYCODE_BACK == keyCode
        }
    }
}
