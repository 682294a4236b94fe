/*
 * Sensor listening is tied to the fragment's started state. onStart begins an authenticate call
 * with a fresh CancellationSignal, and onStop cancels it. The sensor is released while the dialog
 * is hidden and is asked again when the dialog returns. Only show sets the listener, and it
 * attaches the dialog to the host fragment's child manager.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velbevan.newland.workplus.R

/**
 * The fingerprint prompt: a dialog that listens to the sensor while it shows. A recognised finger
 * reports onSucceed and closes it; cancelling closes it without success. Either way onDialogDismiss
 * follows.
 */
class FingerprintAuthFragment : DialogFragment() {

    private var listener: IFingerPrintAuthListener? = null

    private var cancellationSignal: CancellationSignal? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.fingerprint_auth)
            .setMessage(R.string.fingerprint)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // Without a fingerprint service the dialog still shows, but nothing listens to the sensor.
        val manager = requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager ?: return
        val signal = CancellationSignal()
        cancellationSignal = signal
        try {
            // Only success is handled; errors and unrecognised fingers leave the dialog open until
            // it is cancelled.
            manager.authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                    listener?.onSucceed()
                    // Allowing state loss lets the close go ahead even after the host's state was
                    // saved. The close reaches onDismiss, so onDialogDismiss follows onSucceed.
                    dismissAllowingStateLoss()
                }
            }, null)
        } catch (e: SecurityException) {
            // If the call is refused with a SecurityException, the dialog stays up with no sensor
            // listening.
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        cancellationSignal?.cancel()
        cancellationSignal = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismiss()
    }

    companion object {
        fun show(host: Fragment, listener: IFingerPrintAuthListener): FingerprintAuthFragment {
            val fragment = FingerprintAuthFragment()
            fragment.listener = listener
            fragment.show(host.childFragmentManager, "FingerprintAuthFragment")
            return fragment
        }
    }
}
