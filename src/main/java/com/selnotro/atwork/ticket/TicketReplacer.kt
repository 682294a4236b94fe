/*
 * Fills the {{ticket}} placeholder in a text with a user ticket fetched from the server. It then
 * formats the text with MessageFormatUtil and returns it in a ShareState whose isEnabled flag
 * tells whether the ticket step worked. replaceTicket blocks on the request, so replaceTicketAsync
 * runs it on AsyncTaskExecutor and passes the result to a callback.
 */
package com.selnotro.atwork.ticket

import android.annotation.SuppressLint
import android.os.AsyncTask

import com.selnotro.atwork.api.sdk.cordova.CordovaAsyncNetService
import com.selnotro.atwork.api.sdk.cordova.responseJson.UserTicketResponseJSON
import com.selnotro.atwork.share.model.ShareState
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.MessageFormatUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils

import thread.pool.AsyncTaskExecutor

object TicketReplacer {

    @JvmStatic
    fun replaceTicket(text: String?): ShareState {

        // A null text returns a default ShareState with no request and no formatting.
        if(null == text) {
            return ShareState()
        }

        //需要替换ticket，但是没获取到ticket
        var res: Boolean
        var text: String = text

        val shareState = ShareState()

        // Text without the placeholder is enabled at once with no network call. Otherwise the
        // request runs synchronously with a 5000 ms timeout, blocking the calling thread.
        if(text.contains("{{ticket}}")) {
            val api = String.format(CordovaAsyncNetService.GET_USER_TICKET, LoginUserInfo.getInstance().getLoginUserAccessToken(BaseApplicationLike.baseContext))
            val cordovaAsyncNetService = CordovaAsyncNetService(BaseApplicationLike.baseContext)
            val response = cordovaAsyncNetService.requestUserTicket(null, api, 5 * 1000)

            if (response.isJsonSuccess) {
                val responseJSON = response.responseJson as UserTicketResponseJSON
                // An empty ticketId, like a failed response, leaves the placeholder in place and
                // disables sharing. A valid ticket replaces every occurrence.
                if(StringUtils.isEmpty(responseJSON.ticketId)){
                    res = false
                } else {
                    res = true
                    text = text.replace("{{ticket}}", responseJSON.ticketId)
                }
            }else{
                res = false
            }
        }else{
            res = true
        }


        // Formatting runs for every non-null text, even when the ticket fetch failed.
        text = MessageFormatUtil.format(BaseApplicationLike.baseContext, text)

        shareState.text = text
        shareState.isEnabled = res
        return shareState

    }

    @SuppressLint("StaticFieldLeak")
    fun replaceTicketAsync(text: String?, getReplaceResult: (ShareState)->Unit ) {
        ReplaceTask(text, getReplaceResult).executeOnExecutor(AsyncTaskExecutor.getInstance())
    }

    private class ReplaceTask(val text: String?, val getReplaceResult: (ShareState)->Unit): AsyncTask<Void, Void, ShareState>() {


        override fun doInBackground(vararg params: Void?): ShareState {

            // This runs on the executor thread, so the blocking request stays off the main thread.
            return replaceTicket(text);
        }

        override fun onPostExecute(result: ShareState) {
            // AsyncTask calls this on the main thread, so the callback may touch UI.
            getReplaceResult(result)
        }

    }


}
