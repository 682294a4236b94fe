package com.velbevan.workplus.component

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.selnotro.atwork.infrastructure.utils.DeviceUtils

/**
 * The hidden device dialog of the login screens: this device's id, model and Android version,
 * for support staff.
 */
class DeviceInformationDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val information = "ID: ${DeviceUtils.getDeviceId()}\n" +
                "${Build.MANUFACTURER} ${Build.MODEL}\n" +
                "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
        return AlertDialog.Builder(requireContext())
            .setMessage(information)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
