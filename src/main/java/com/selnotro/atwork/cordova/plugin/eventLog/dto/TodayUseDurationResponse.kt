/*
 * Carries a duration under "duration", defaulting to zero when omitted.
 */
package com.selnotro.atwork.cordova.plugin.eventLog.dto

import com.google.gson.annotations.SerializedName

class TodayUseDurationResponse(@SerializedName("duration") private var duration: Long = 0)
