package com.selnotro.atwork.common.util.calendar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Formats a time in milliseconds by a date pattern, in the device's time zone. */
object DateFormatUtil {
    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
