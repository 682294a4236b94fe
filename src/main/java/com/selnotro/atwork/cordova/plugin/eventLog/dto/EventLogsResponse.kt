/*
 * Wraps queried behaviour logs under "logs"; @Expose matters only if the Gson in use skips
 * unannotated fields.
 */
package com.selnotro.atwork.cordova.plugin.eventLog.dto

import com.selnotro.atwork.infrastructure.model.log.behavior.BehaviorLog
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventLogsResponse(@Expose
                        @SerializedName("logs")
                        private val logs: List<BehaviorLog>)
