/*
 * Serves two queries for the web layer: stored behaviour logs filtered by a parsed request, and
 * today's total use duration. Log queries run an AsyncTask on a shared executor, and the result is
 * serialized with GsonHelper and returned as a JSONObject in onPostExecute. The duration query
 * hands a listener to BehaviorLogService and replies when it calls onSuccess.
 */
package com.selnotro.atwork.cordova.plugin.eventLog

import android.annotation.SuppressLint
import android.os.AsyncTask
import com.velbevan.db.service.repository.LogRepository
import com.selnotro.atwork.api.sdk.util.JsonUtil
import com.selnotro.atwork.cordova.plugin.eventLog.dto.EventLogRequest
import com.selnotro.atwork.cordova.plugin.eventLog.dto.EventLogsResponse
import com.selnotro.atwork.cordova.plugin.eventLog.dto.TodayUseDurationResponse
import com.selnotro.atwork.cordova.plugin.model.ErrorResult
import com.selnotro.atwork.infrastructure.model.log.behavior.BehaviorLog
import com.selnotro.atwork.infrastructure.utils.GsonHelper
import com.selnotro.atwork.manager.listener.BaseQueryListener
import com.selnotro.atwork.modules.log.service.BehaviorLogService
import thread.pool.AsyncTaskExecutor
import com.selnotro.atwork.cordova.plugin.error
import com.selnotro.atwork.cordova.plugin.success
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONObject

class EventLogPlugin : CordovaPlugin() {

    /**
     * Declared nested rather than inner, so it holds only the request and callback and keeps no
     * reference to the plugin.
     */
    class EventLogQueryTask(private val getEventLogsRequest: EventLogRequest, private val callbackContext: CallbackContext): AsyncTask<Void, Void, List<BehaviorLog>>() {

        override fun doInBackground(vararg params: Void): List<BehaviorLog> = LogRepository.getLogs(getEventLogsRequest.getType(), getEventLogsRequest.getFrom(), getEventLogsRequest.getTo())

        override fun onPostExecute(result: List<BehaviorLog>) {
            // The logs go through a Gson string and are rebuilt as a JSONObject, so the member
            // success(JSONObject) sends an object with a "logs" key.
            val response = GsonHelper.toJson(EventLogsResponse(result))

            callbackContext.success(JSONObject(response))
        }
    }

    class EventLogDurationListener(private val callbackContext: CallbackContext): BaseQueryListener<Long> {
        override fun onSuccess(duration: Long) {
            callbackContext.success(TodayUseDurationResponse(duration))
        }
    }

    /**
     * Silences the lint warning about creating an AsyncTask here.
     */
    @SuppressLint("StaticFieldLeak")
    private fun handleGetEventLogs(data: String, callback: CallbackContext) {

        val request = JsonUtil.fromJson(data, EventLogRequest::class.java)
        if (null == request) {
            callback.error(ErrorResult(-1))
            return
        }

        // A null parse result and a request failing isValid both send ErrorResult(-1) and start no
        // task.
        if (!request.isValid()) {
            callback.error(ErrorResult(-1))
            return
        }

        EventLogQueryTask(request, callback).executeOnExecutor(AsyncTaskExecutor.getInstance())
    }

    private fun handleGetTodayUseDuration(callback: CallbackContext) {
        BehaviorLogService.getInstance().queryTotalDuration(EventLogDurationListener(callback))
    }

    /**
     * Unknown actions return false, and both known actions return true before their results
     * arrive.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        when(action) {
            "getEventLogs" -> {
                handleGetEventLogs(rawArgs, callbackContext)
                return true
            }

            "getTodayUseDuration" -> {
                handleGetTodayUseDuration(callbackContext)
                return true
            }
        }

        return false
    }

}
