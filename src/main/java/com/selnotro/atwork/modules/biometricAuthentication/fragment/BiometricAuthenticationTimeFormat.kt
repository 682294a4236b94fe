/*
 * Turns the stored active time into display text, either whole minutes or the instant string for
 * zero.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.shared.AppSettings2

fun getCurrentDurationText() : String {
    val duration = AppSettings2.getInstance().getActiveTime(BaseApplicationLike.baseContext)
    // Integer division by 60 000 drops the remainder. A stored 150 000 becomes 2, and anything
    // below 60 000 becomes 0.
    val mills =  duration / (60L * 1000L)
    return formatDuration(mills)
}

fun formatDuration(duration: Long): String{
    // Zero gets its own string; any other value is passed as the format argument of minutes_show.
    return if (0L == duration) {
        AtworkApplicationLike.getResourceString(R.string.instantly)
    } else {
        AtworkApplicationLike.getResourceString(R.string.minutes_show, duration)
    }
}
