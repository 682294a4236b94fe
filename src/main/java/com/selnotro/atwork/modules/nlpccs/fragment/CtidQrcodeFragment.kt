/*
 * Shows the user's digital identity QR code with masked certificate details and keeps the code
 * fresh by requesting a new bitmap from NlpccsManger 30 seconds after each reply. The status enum
 * and the qrcodeShown flag decide which tip text appears, and two Runnables posted on views carry
 * the delayed work. initViews and registerListener rely on findViews having assigned the title-bar
 * views first. onStart loads the certificate text and starts a request, and onStop removes any
 * pending auto refresh, so refreshing only continues while the fragment is started.
 */
package com.selnotro.atwork.modules.nlpccs.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.component.popview.WorkplusPopUpView
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.error.ApiError
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssApiListener
import com.selnotro.atwork.infrastructure.utils.ClickUtil
import com.selnotro.atwork.modules.aboutme.activity.PersonalQrcodeActivity
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.modules.nlpccs.activity.CtidDownloadActivity
import com.selnotro.atwork.modules.nlpccs.manger.NlpccsManger
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil

class CtidQrcodeFragment : BackHandledFragment() {

    /**
     * SUCCESS is short-lived: showStatusTask turns it into SHOW 1.5 seconds later. INIT and SHOW
     * both fall into the default tip branch of updateRefreshTip.
     */
    enum class QrcodeStatus {
        INIT,
        REFRESHING,
        SUCCESS,
        SHOW,
        FAIL,
    }

    private lateinit var backButton: ImageView
    private lateinit var titleView: TextView
    private lateinit var rightTextView: TextView

    /**
     * Set to true after the first successful bitmap and never reset here, so a later error leaves
     * the previous code and its tip in place instead of showing the failure tip.
     */
    private var qrcodeShown = false
    private var status = QrcodeStatus.INIT

    /**
     * Posted on the QR image view after every reply, successful or not. cancelAutoRefresh removes
     * it by this same instance, so the Runnable must stay one shared object.
     */
    private val autoRefreshTask = Runnable {
        requestQrcode()
    }

    /**
     * Posted 1.5 seconds after a success so the success message reverts to the normal tip.
     */
    private val showStatusTask = Runnable {
        status = QrcodeStatus.SHOW
        updateRefreshTip()
    }

    // Hides the middle part of the license number
    private fun maskLicenseNumber(licenseNumber: String): String {
        // An 18-character number keeps its first 6 and last 4 characters around 8 stars, so the
        // length stays 18. Any other length keeps its first 6 characters, adds 6 stars and appends
        // everything from index 12 on; a 15-character number therefore keeps its last 3.
        return if (18 == licenseNumber.length) {
            licenseNumber.substring(0, 6) + "********" + licenseNumber.substring(14)
        } else {
            licenseNumber.substring(0, 6) + "******" + licenseNumber.substring(12)
        }
    }

    // Keeps the first and (for names longer than two) the last character visible
    private fun maskName(name: String): String {
        if (1 >= name.length) {
            return name
        }

        var result = name.first().toString()
        // The output length always matches the input: "AB" becomes "A*", "ABC" becomes "A*C", and
        // "ABCD" becomes "A**D".
        val count = if (2 == name.length) 1 else name.length - 2
        for (i in 0 until count) {
            result += "*"
        }
        if (2 < name.length) {
            result += name.last()
        }
        return result
    }

    private fun initViews() {
        titleView.setText(R.string.digital_ctid_number)
        rightTextView.setText(R.string.more)
        rightTextView.visibility = View.VISIBLE

        showCertInfo()
        updateRefreshTip()
    }

    private fun showCertInfo() {
        // Index 0 holds the number and index 1 the validity date. A null result leaves both fields
        // unchanged.
        NlpccsManger.instance.getNumberAndDate(BaseApplicationLike.baseContext)?.let {
            requireView().findViewById<TextView>(R.id.tvCtidNumber).text = it[0]
            requireView().findViewById<TextView>(R.id.tvCtidValidTime).text = getStrings(R.string.valid_until, it[1])
        }
        // The size check guards the two index reads below, so any other shape is ignored.
        NlpccsManger.instance.getNameAndIDNumber(BaseApplicationLike.baseContext)?.takeIf { 2 == it.size }?.let {
            requireView().findViewById<TextView>(R.id.tvName).text = maskName(it[0])
            requireView().findViewById<TextView>(R.id.tvLicenseNumber).text = maskLicenseNumber(it[1])
        }
    }

    private fun updateRefreshTip() {
        // Looks the view up null-safely, so late network callbacks do nothing once the view is
        // gone. It removes a pending showStatusTask first so an older success cannot overwrite a
        // newer status.
        view?.findViewById<TextView>(R.id.tvCtidQrcodeRefresh)?.let {
            it.removeCallbacks(showStatusTask)
            when (status) {
                QrcodeStatus.REFRESHING -> {
                    it.setText(R.string.ctid_qrcode_refresh_ing_tip)
                }

                QrcodeStatus.FAIL -> {
                    it.setText(R.string.ctid_qrcode_refresh_fail_tip)
                }

                QrcodeStatus.SUCCESS -> {
                    it.setText(R.string.common_refresh_successfully)
                    it.postDelayed(showStatusTask, 1500)
                }

                else -> {
                    it.setText(R.string.ctid_qrcode_refresh_tip)
                }
            }
        }
    }

    private fun requestQrcode() {
        // Without an attached activity no request is made. Pending auto refreshes are cancelled
        // first so only one scheduled refresh can exist at a time.
        activity?.let {
            cancelAutoRefresh()
            status = QrcodeStatus.REFRESHING
            updateRefreshTip()
            NlpccsManger.instance.showQRCode(it, object : INlpcssApiListener<Bitmap> {
                override fun onSuccess(qrcodeBitmap: Bitmap) {
                    qrcodeShown = true
                    status = QrcodeStatus.SUCCESS
                    updateRefreshTip()
                    view?.findViewById<ImageView>(R.id.ivCtidQrcode)?.setImageBitmap(qrcodeBitmap)
                    // The next refresh is scheduled only while isFragmentActive is true.
                    if (isFragmentActive) {
                        view?.findViewById<ImageView>(R.id.ivCtidQrcode)?.postDelayed(autoRefreshTask, 30000L)
                    }
                }

                override fun onError(error: ApiError?) {
                    error?.throwException()
                    // Once a code has been shown, status and tip are left as they were.
                    if (!qrcodeShown) {
                        status = QrcodeStatus.FAIL
                        updateRefreshTip()
                    }
                    if (isFragmentActive) {
                        view?.findViewById<ImageView>(R.id.ivCtidQrcode)?.postDelayed(autoRefreshTask, 30000L)
                    }
                }
            })
        }
    }

    /**
     * Only removes the queued refresh; a request already in flight still calls back.
     */
    private fun cancelAutoRefresh() {
        requireView().findViewById<ImageView>(R.id.ivCtidQrcode).removeCallbacks(autoRefreshTask)
    }

    private fun registerListener() {
        backButton.setOnClickListener { onBackPressed() }
        requireView().findViewById<TextView>(R.id.tvCtidQrcodeRefresh).setOnClickListener {
            // A true result from ClickUtil.isFastClick(2000) drops the tap, so rapid taps do not
            // start overlapping requests.
            if (ClickUtil.isFastClick(2000)) {
                return@setOnClickListener
            }
            requestQrcode()
        }
        // Opens a fixed article page in WebViewActivity.
        requireView().findViewById<TextView>(R.id.tvFunctionDeclaration).setOnClickListener {
            val actionUrl = "https://portal.example:9010/public/apps/APP_ID/articles/ARTICLE_ID"
            val action: WebViewControlAction = WebViewControlAction.create().apply {
                setUrl(actionUrl)
            }
            startActivity(WebViewActivity.getIntent(activity, action))
        }
        rightTextView.setOnClickListener {
            val popup = WorkplusPopUpView(activity)
            popup.addPopItem(-1, R.string.personal_contact_top_title_no_holder, 0)
            popup.addPopItem(-1, R.string.personal_qrcode_top_title_no_holder, 1)
            popup.addPopItem(-1, R.string.redownload_ctid, 2)
            // Items are told apart by their displayed text compared with the resource strings, not
            // by the trailing number passed to addPopItem.
            popup.setPopItemOnClickListener { title, _ ->
                popup.dismiss()
                when (title) {
                    getStrings(R.string.personal_contact_top_title_no_holder) -> {
                        AtworkApplicationLike.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
                            override fun onSuccess(user: User) {
                                activity?.let {
                                    // Both user-based items use the same flow and differ only in
                                    // the mode argument: 1 here, 0 for the other item.
                                    PersonalQrcodeActivity.createIntentWithMode(it, user, 1).let {
                                        startActivity(it)
                                    }
                                }
                            }

                            override fun networkFail(errorCode: Int, error: String) {
                                ErrorHandleUtil.handleError(errorCode, error)
                            }

                        })
                    }
                    getStrings(R.string.personal_qrcode_top_title_no_holder) -> {
                        AtworkApplicationLike.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
                            override fun onSuccess(user: User) {
                                activity?.let {
                                    PersonalQrcodeActivity.createIntentWithMode(it, user, 0).let {
                                        startActivity(it)
                                    }
                                }
                            }

                            override fun networkFail(errorCode: Int, error: String) {
                                ErrorHandleUtil.handleError(errorCode, error)
                            }

                        })
                    }
                    // Opens the certificate download screen.
                    getStrings(R.string.redownload_ctid) -> {
                        activity?.let {
                            CtidDownloadActivity.factory.getIntent(it).let {
                                startActivity(it)
                            }
                        }
                    }
                }
            }
            popup.pop(rightTextView)
        }
    }

    /**
     * Fills the lateinit title-bar fields that initViews and registerListener use.
     */
    override fun findViews(rootView: View) {
        backButton = rootView.findViewById(R.id.title_bar_common_back)
        titleView = rootView.findViewById(R.id.title_bar_common_title)
        rightTextView = rootView.findViewById(R.id.title_bar_common_right_text)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ctid_qrcode, container, false)
    }

    /**
     * Runs on every return to the started state, so the details are reloaded and a fresh code is
     * requested each time.
     */
    override fun onStart() {
        super.onStart()
        showCertInfo()
        requestQrcode()
    }

    override fun onStop() {
        super.onStop()
        // Stops the scheduled refresh while the fragment is stopped; a reply that arrives later
        // can still schedule another if isFragmentActive is true.
        cancelAutoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        registerListener()
    }

    /**
     * Closes through the base class's finish() and reports the back press as not consumed.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
