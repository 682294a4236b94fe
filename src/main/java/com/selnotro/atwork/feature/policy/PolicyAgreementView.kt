package com.selnotro.atwork.feature.policy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * The "I have read and agree" row of a login screen: its layout, the text (a string resource with
 * the service and privacy titles as its two arguments), the tick, and what runs when the tick
 * changes.
 */
class PolicyAgreementView(
    val layout: View,
    val textView: TextView,
    val checkView: ImageView,
    val onCheckedChange: (Boolean) -> Unit,
    @StringRes val textRes: Int
)
