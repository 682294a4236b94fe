/*
 * Button listener for the alert's bright button: clicking it asks the given Bluetooth adapter to
 * turn Bluetooth on, with no result reported.
 */
package com.selnotro.atwork.modules.ibeacon

import android.bluetooth.BluetoothAdapter

import com.selnotro.atwork.component.alertdialog.AtworkAlertInterface

class BluetoothEnableClickListener(private val adapter: BluetoothAdapter) : AtworkAlertInterface.OnBrightBtnClickListener {

    override fun onClick(aai: AtworkAlertInterface) {
        adapter.enable()
    }
}
