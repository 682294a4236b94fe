/*
 * Positive-button listener used by the Bluetooth prompt dialog; a click calls enable on the held
 * adapter and does not check whether it succeeded.
 */
package com.selnotro.atwork.modules.ibeacon

import android.bluetooth.BluetoothAdapter

import com.selnotro.atwork.component.alertdialog.AtworkAlertInterface

class BluetoothEnableDialogListener(private val adapter: BluetoothAdapter) : AtworkAlertInterface.OnBrightBtnClickListener {

    override fun onClick(aai: AtworkAlertInterface) {
        adapter.enable()
    }
}
