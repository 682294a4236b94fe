/*
 * Shows a fingerprint lock screen built on BiometricAuthBaseFragment. The base onStart prompts for
 * a fingerprint, and this fragment's onStart then warns if the device has no enrolled
 * fingerprints. Tapping the fingerprint icon starts the prompt again. The login link opens the
 * password fallback activity instead.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.biometric.hasEnrolledFingerprints
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationFallbackLoginActivity

class FingerprintLockFragment : BiometricAuthBaseFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    /**
     * Kept between onStart calls so the enrolment notice is not shown twice while one is already
     * open.
     */
    private var fingerprintAlertDialog: AtworkAlertDialog? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_biometric_authentication_fingerprint_lock, container, false)
    }

    override fun onStart() {
        super.onStart()
        showSystemBiometricNotice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTitle()
        registerListener()
    }

    override fun onBackPressed(): Boolean {
        // shouldShowTitleBiometric always returns false here, so back never finishes this
        // fragment.
        if (shouldShowTitleBiometric()) {
            this@FingerprintLockFragment.finish()

        }

        return false
    }

    /**
     * Also keeps the biometric title section hidden in setupTitle.
     */
    private fun shouldShowTitleBiometric(): Boolean {
        return false
    }

    override fun findViews(view: View) {
        tvTitle = requireView().findViewById(R.id.title_bar_common_title)
        ivBack = requireView().findViewById(R.id.title_bar_common_back)
    }

    override fun getFakeStatusBar(): View {
        return requireView().findViewById(R.id.vFakeStatusbar)
    }

    private fun setupTitle() {
        tvTitle.setText(getResourceString(R.string.fingerprint_auth))

        if (shouldShowTitleBiometric()) {
            requireView().findViewById<View>(R.id.titleBiometricAuthentication).visibility = View.VISIBLE

        } else {
            requireView().findViewById<View>(R.id.titleBiometricAuthentication).visibility = View.GONE
        }
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.ivFingerPrintAuth).setOnClickListener {
            startFingerprintAuth()
        }

        requireView().findViewById<TextView>(R.id.tvLogin).setOnClickListener {
            activity?.let { activity ->
                BiometricAuthenticationFallbackLoginActivity.launch(activity)
            }
        }
    }

    // 系统未设置生物识别时提示用户前往设置
    private fun showSystemBiometricNotice() {
        // A device with enrolled fingerprints gets no notice.
        if (hasEnrolledFingerprints()) return

        if (fingerprintAlertDialog?.isShowing == true) return

        activity?.let {
            // The notice has only a positive button, since the negative button is hidden.
            fingerprintAlertDialog = AtworkAlertDialog(it, AtworkAlertDialog.Type.SIMPLE).apply {
                setContentRes(R.string.notice_to_set_system_biometric_authentication)
                hideNegativeButton()
            }
            // The non-null assertion holds because the dialog was assigned on the line just above.
            fingerprintAlertDialog!!.show()
        }
    }


}
