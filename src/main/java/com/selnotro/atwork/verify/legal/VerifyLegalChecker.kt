/*
 * Verifies the installed apk in the background and, when the check comes back false, shows a
 * locked alert whose button kills the process. checkVerifyLegal asks queryVerifyLegal for the
 * result. queryVerifyLegal first skips the check in debug builds, when verification is not needed,
 * when it is disabled, or inside the configured interval. Otherwise it runs ApkVerifier on a
 * single-thread executor, and onPostExecute hands the result to the listener on the main thread.
 * lastCheckTime changes only after a passing result, so the interval throttles checks only after a
 * pass.
 */
package com.selnotro.atwork.verify.legal

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.AsyncTask
import android.os.Process
import android.view.KeyEvent
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.api.sdk.apkverify.ApkVerifier
import com.selnotro.atwork.api.sdk.secure.model.response.ApkVerifyInfoResponse
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.component.alertdialog.AtworkAlertInterface
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.infrastructure.utils.VerifyApkUtil
import com.selnotro.atwork.manager.listener.BaseQueryListener
import com.selnotro.atwork.support.BaseActivity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object VerifyLegalChecker {

    private var lastCheckTime: Long = -1
    /**
     * A single worker thread makes overlapping checks run one after another in queue order.
     */
    private var executor: ExecutorService = Executors.newFixedThreadPool(1)

    /**
     * 显示提示窗 并且点击按钮 退出进程
     */
    fun checkVerifyLegal(baseActivity: BaseActivity) {
        queryVerifyLegal(object: BaseQueryListener<Boolean> {
            override fun onSuccess(b: Boolean?) {
                // A null result means the request itself failed. That counts as neither pass nor
                // fail, so no dialog is shown.
                if (false == b) {
                    var legalAlertDialog = baseActivity.verifyLegalAlertDialog
                    if (null == legalAlertDialog) {
                        // The new dialog is stored on the activity so that later checks, and
                        // ChaosReminder, reuse it instead of stacking another one.
                        legalAlertDialog = AtworkAlertDialog(baseActivity, AtworkAlertDialog.Type.SIMPLE).also { baseActivity.verifyLegalAlertDialog = it }
                    } else if (legalAlertDialog.isShowing) {
                        return
                    }

                    configureVerifyDialog(legalAlertDialog, baseActivity)

                }
            }
        })
    }

     @SuppressLint("StaticFieldLeak")
    private fun queryVerifyLegal(listener: BaseQueryListener<Boolean>) {
        //Debug 模式 绕过所有检测点
        if ( BaseApplicationLike.sIsDebug) return

        if (!VerifyApkUtil.isVerifyNeeded(BaseApplicationLike.baseContext)) return

        if (!AppConstants.securityConfig.isApkVerifyEnabled()) {
            return
        }

        // 倒计时时间是否满足配置条件
        if (AppConstants.securityConfig.verifyInterval() >= System.currentTimeMillis() - lastCheckTime) {
            return
        }

        object : AsyncTask<Void, Void, Boolean>() {
            override fun doInBackground(vararg params: Void?): Boolean? {
                val apkVerifier = ApkVerifier
                val context = BaseApplicationLike.baseContext
                val resultEvent = apkVerifier.verifyApk(context)

                // A failed request yields null rather than false.
                if (!resultEvent.isSuccess) {
                    return null
                }

                // A json response with an empty result list fails, and so does any success without
                // json. Only a non-empty result counts as a pass.
                if (resultEvent.isJsonSuccess) {
                    if ((resultEvent.responseJson as ApkVerifyInfoResponse).result.isEmpty()) {
                        return false
                    }

                    lastCheckTime = System.currentTimeMillis()
                    return true
                }
                return false
            }

            override fun onPostExecute(flag: Boolean?) {
                // AsyncTask calls onPostExecute on the main thread, so the listener can show the
                // dialog directly.
                listener.onSuccess(flag)
            }

        }.executeOnExecutor(executor)
    }

    /**
     * The lockdown is the same as in ChaosReminder, with only the message text differing.
     */
    private fun configureVerifyDialog(legalAlertDialog: AtworkAlertDialog, baseActivity: BaseActivity) {
        legalAlertDialog.run {
            setContentRes(R.string.chaos_tip)
            setCanceledOnTouchOutside(false)
            hideNegativeButton()
            setOnPositiveButtonClickListener(VerifyExitClickListener)
            setOnKeyListener(VerifyBackKeyFilter)
            show()
        }
    }

    private object VerifyExitClickListener: AtworkAlertInterface.OnBrightBtnClickListener {
        override fun onClick(alertInterface: AtworkAlertInterface?) {
            Process.killProcess(Process.myPid())
        }
    }

    private object VerifyBackKeyFilter: DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true swallows the back key, so the dialog cannot be closed with it.
            return KeyEvent.KEYCODE_BACK == keyCode
        }
    }

}
