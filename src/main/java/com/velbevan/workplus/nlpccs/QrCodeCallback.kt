/*
 * Forwards the library's QR-code result to the listener: a bitmap passes straight through, and any
 * failure becomes an ApiError.
 */
package com.velbevan.workplus.nlpccs

import android.app.Activity
import android.graphics.Bitmap

import com.velbevan.workplus.nlpccs.utils.ExceptionMessages
import com.selnotro.atwork.infrastructure.model.nlpccs.ApiError
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssApiListener
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.jalvevia.cclib.op.callback.NlpQRCodeCallBack

internal class QrCodeCallback(private val listener: INlpcssApiListener<Bitmap>, private val activity: Activity) :
    NlpQRCodeCallBack {
    override fun onFailed(throwable: Throwable) {
        val exceptionData = ApiError()
        // The detailed message from ExceptionMessages is only logged, then replaced with the same
        // bid error string that showQRCode uses. The listener therefore never sees the specific
        // cause, and the ApiError code stays unset.
        val message = ExceptionMessages.getMessage(throwable)
        exceptionData.message = message
        LogUtil.log("nlpccs", "ctid/showcode_apply exceptionData.message -> ${exceptionData.message}")
        exceptionData.message = activity.getString(R.string.ctid_bid_error_warn)
        listener.onError(exceptionData)
    }

    override fun onSuccess(bitmap: Bitmap) {
        listener.onSuccess(bitmap)
    }
}
