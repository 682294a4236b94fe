/*
 * Checks in the background whether a user has face login enabled, and reports the answer to a
 * listener. checkFaceBioAuth runs a FaceBioAuthTask on the shared AsyncTaskExecutor. The task
 * calls FaceBioRequestService.isFaceBioAuthOpen, then on the main thread gives the listener either
 * the parsed result or a failure code with a message.
 */
package com.selnotro.atwork.api.sdk.facebio.service

import android.os.AsyncTask
import com.selnotro.atwork.api.sdk.faceBio.responseModel.IsFaceBioAuthResult
import com.selnotro.atwork.api.sdk.net.NetResponse
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioResultListener
import thread.pool.AsyncTaskExecutor

object FaceBioAuthService {

    /**
     * 检测当前用户是否启用人脸识别
     */

    fun checkFaceBioAuth(username: String, listener: OnFaceBioResultListener<IsFaceBioAuthResult>?) {
        FaceBioAuthTask(username, listener).executeOnExecutor(AsyncTaskExecutor.getInstance())
    }

    /**
     * Failure code: -1 when there is no response, the parsed status when JSON was attached, and -2
     * otherwise.
     */
    private fun statusOf(httpResult: NetResponse?): Int {
        if (httpResult == null) {
            return -1
        }
        if (httpResult.responseJson != null) {
            return httpResult.responseJson!!.status
        }
        return -2
    }

    private class FaceBioAuthTask(private val username: String, private val listener: OnFaceBioResultListener<IsFaceBioAuthResult>?) : AsyncTask<Void, Void, NetResponse>() {

        override fun doInBackground(vararg params: Void?): NetResponse {
            return FaceBioRequestService.isFaceBioAuthOpen(username)
        }

        override fun onPostExecute(result: NetResponse) {
            if (result.isJsonSuccess) {
                listener?.onSuccess(result.responseJson as IsFaceBioAuthResult)
            } else {
                listener?.onFailure(statusOf(result), result.errorMessage)
            }
        }
    }
}
