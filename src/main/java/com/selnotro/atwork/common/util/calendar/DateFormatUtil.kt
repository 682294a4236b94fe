package com.selnotro.atwork.common.util.calendar

import com.selnotro.atwork.infrastructure.utils.DateUtils

/** Formats a time in milliseconds by a date pattern, in the device's time zone (DateUtils.formatTime). */
object DateFormatUtil {
    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = DateUtils.formatTime(millis, pattern)
}
