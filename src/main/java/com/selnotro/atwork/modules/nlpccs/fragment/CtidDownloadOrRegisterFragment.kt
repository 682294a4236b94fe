/*
 * Presents a screen from which the user either registers or downloads an identity certificate,
 * relying on NlpccsManger for the register status and the register request. Once the view exists,
 * the title is set and click listeners are wired on the back arrow, a declaration link, a register
 * area and a download area. Both areas read the current register status and, through
 * isDownloadRequired, choose between the download screen, a register request and a confirmation
 * dialog. The download screen is started for a result, and a successful return opens the QR code
 * screen and closes this one.
 */
package com.selnotro.atwork.modules.nlpccs.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.R
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.utils.NfcUtil
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.modules.nlpccs.activity.CtidDownloadActivity
import com.selnotro.atwork.modules.nlpccs.activity.CtidQrcodeActivity
import com.selnotro.atwork.modules.nlpccs.manger.NlpccsManger
import com.selnotro.atwork.support.BackHandledFragment

class CtidDownloadOrRegisterFragment: BackHandledFragment() {

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvRight: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps read the lateinit views, so initViews must have bound them before this point
        // or the access throws.
        setupTitle()
        registerListener()
    }

    override fun initViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvRight = view.findViewById(R.id.title_bar_common_right_text)
    }

    private fun setupTitle() {
        tvTitle.setText(R.string.qrcode_name)
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Opens a fixed web page in the in-app web view; requireView is valid here because
        // listeners are registered from onViewCreated.
        requireView().findViewById<TextView>(R.id.tvFunctionDeclaration).setOnClickListener{
            val action = WebViewControlAction.create()
            action.setUrl("https://app.example:9010/public/apps/YOUR_APP_ID/articles/YOUR_ARTICLE_ID")

            startActivity(WebViewActivity.getIntent(activity, action))
        }

        requireView().findViewById<FrameLayout>(R.id.flRegisterCtid).setOnClickListener {
            // If the fragment is no longer attached there is no activity to host dialogs, so the
            // click is ignored.
            val act = activity ?: return@setOnClickListener

            // The NFC check applies only when the device has NFC hardware that is switched off;
            // devices without NFC go straight to the status check. The early return means no
            // register attempt is made until the user taps the area again after enabling NFC.
            if (NfcUtil.hasNfcFeature(BaseApplicationLike.baseContext) && !NfcUtil.isNfcEnabled(BaseApplicationLike.baseContext)) {
                val dialog = AtworkAlertDialog(act, AtworkAlertDialog.Type.SIMPLE).apply {

                    setContentRes(R.string.nfc_enable_hint)

                    setPositiveButtonTextRes(R.string.public_yes)
                    setNegativeButtonTextRes(R.string.public_no)

                    setOnPositiveButtonClickListener {
                        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                        startActivity(intent)
                    }
                }

                dialog.show()
                return@setOnClickListener
            }

            // Example: with no plugin loaded the status is -1, so isDownloadRequired returns false
            // and the register request is sent without a prompt. For status 0 or 2 the dialog lets
            // the user download now (positive) or register anyway (negative).
            val ctidRegisterStatus = NlpccsManger.getRegisterStatus(BaseApplicationLike.baseContext)
            if(isDownloadRequired(ctidRegisterStatus)) {
                AtworkAlertDialog(act, AtworkAlertDialog.Type.SIMPLE).apply {
                    setContentRes(R.string.ask_download_ctid_instantly)

                    setOnPositiveButtonClickListener {
                        startDownloadActivity()
                    }

                    setOnNegativeButtonClickListener {
                        requestRegisterOpen(act)
                    }

                    show()
                }
            } else {
                requestRegisterOpen(act)
            }

        }

        requireView().findViewById<FrameLayout>(R.id.flDownloadCtid).setOnClickListener {
            val ctidRegisterStatus = NlpccsManger.getRegisterStatus(BaseApplicationLike.baseContext)
            // Either branch can reach the download screen; when a download is not required, the
            // user must first confirm in a dialog.
            if(isDownloadRequired(ctidRegisterStatus)) {
                startDownloadActivity()

            } else {
                showRegisterDialog()
            }
        }
    }

    private fun showRegisterDialog() {
        val act = activity ?: return
        AtworkAlertDialog(act, AtworkAlertDialog.Type.SIMPLE).apply {
            setContentRes(R.string.ask_make_sure_register_ctid)
            setOnPositiveButtonClickListener{
                startDownloadActivity()
            }
            show()
        }
    }


    /**
     * Started for a result so onActivityResult can recognize the return by JUMP_CTID_DOWNLOAD;
     * nothing happens if the fragment is detached.
     */
    private fun startDownloadActivity() {
        val act = activity ?: return
        startActivityForResult(CtidDownloadActivity.getIntent(act),
            JUMP_CTID_DOWNLOAD
        )
    }

    private fun requestRegisterOpen(act: FragmentActivity) {
        // The status arrives through the callback. Only a status that needs a download leads to a
        // prompt; any other status leaves the screen unchanged.
        NlpccsManger.registerOpen(act) { status->
            if (isDownloadRequired(status)) {
                AtworkAlertDialog(act, AtworkAlertDialog.Type.SIMPLE).apply {
                    setContentRes(R.string.ask_download_ctid_instantly)

                    setOnPositiveButtonClickListener {
                        startDownloadActivity()
                    }

                    show()
                }
            }
        }
    }

    // register statuses 0 and 2 mean the certificate still has to be downloaded
    private fun isDownloadRequired(status: Int): Boolean {
        return status == 0 || 2 == status
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.velbevan.newland.workplus.R.layout.fragment_ctid_download_or_register, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the download screen moves on; a cancelled or failed
        // download leaves this screen open so the user can try again.
        if(requestCode == JUMP_CTID_DOWNLOAD && Activity.RESULT_OK == resultCode) {
            val act = activity ?: return
            startActivity(CtidQrcodeActivity.getIntent(act))

            finish()
        }
    }

    /**
     * The back arrow calls this same method, so both routes close the screen the same way.
     */
    override fun onBackPressed(): Boolean {
        finish()

        return false
    }

    companion object {
        private const val JUMP_CTID_DOWNLOAD = 0x01003

    }

}
