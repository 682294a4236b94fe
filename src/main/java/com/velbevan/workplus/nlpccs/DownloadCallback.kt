/*
 * Adapts the library's download callback to the app's listener. On success the caller receives
 * ctid and bid as a two-element array; on failure it receives an ApiError with a code and message.
 */
package com.velbevan.workplus.nlpccs

import com.velbevan.workplus.nlpccs.utils.ExceptionMessages
import com.selnotro.atwork.infrastructure.model.nlpccs.ApiError
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssApiListener
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.jalvevia.cclib.op.callback.NlpDownloadCallBack
import com.jalvevia.cclib.op.param.NlpDownloadResponse
import com.jalvevia.cclib.repository.remote.exception.ApiException

internal class DownloadCallback(private val listener: INlpcssApiListener<Array<String>>) :
    NlpDownloadCallBack {

    override fun onDownloadFailed(throwable: Throwable) {
        val exceptionData = ApiError()
        // Only an ApiException carries a code. Code 30823 gets a fixed user-facing message, while
        // other codes and other throwables take their message from ExceptionMessages below. For
        // throwables that are not ApiException, the code stays unset.
        if (throwable is ApiException) {
            exceptionData.code = throwable.code
            if (30823 == throwable.code) {
                exceptionData.message = "证件信息无效，请重新输入"
            }
        }
        if (StringUtils.isEmpty(exceptionData.message)) {
            val message = ExceptionMessages.getMessage(throwable)
            exceptionData.message = message
        }
        listener.onError(exceptionData)
    }

    override fun onDownloadSuccess(response: NlpDownloadResponse) {
        // Callers rely on the order: index 0 is ctid and index 1 is bid.
        listener.onSuccess(arrayOf(response.ctid, response.bid))
    }
}
