/*
 * Receives the library's open-status code and saves it through NlpccsStorage. It then logs a fixed
 * message for codes 0 to 3 (other codes log nothing) and finally passes the code to the caller's
 * function.
 */
package com.velbevan.workplus.nlpccs

import android.app.Activity

import com.selnotro.atwork.infrastructure.utils.Logger
import com.jalvevia.cclib.op.callback.NlpOpenCallBack

internal class OpenCallback(private val activity: Activity, private val onGetStatus: (Int) -> Unit) : NlpOpenCallBack {
    override fun openStatus(statueCode: Int) {
        NlpccsStorage.saveAuthStatus(activity, statueCode)
        when (statueCode) {
            0 -> Logger.log("开通成功")
            1 -> Logger.log("开通失败")
            2 -> Logger.log("网证已开通")
            3 -> Logger.log("网证已冻结")
        }
        onGetStatus(statueCode)
    }
}
