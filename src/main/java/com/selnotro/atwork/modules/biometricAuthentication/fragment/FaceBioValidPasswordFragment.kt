/*
 * Lets the user confirm their login password before a face-biometric step, and reports the outcome
 * to the host activity as its result code. Views are bound in initViews, then onViewCreated styles
 * the title bar and wires the clicks. A correct password finishes with RESULT_OK. A wrong one
 * stores RESULT_CANCELED and leaves the screen open for another try.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ToastUtil

class FaceBioValidPasswordFragment : BackHandledFragment() {

    private lateinit var tvTitle: TextView

    private lateinit var ivBack: ImageView

    private lateinit var tvValid: TextView

    private lateinit var edPwd: EditText

    /**
     * Starts at 0, the value of Activity.RESULT_CANCELED, so leaving before any check reports a
     * cancel.
     */
    private var resultCode = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_face_bio_valid_password, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleBar()
        registerListener()
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    /**
     * Hands the last stored code to the activity and closes it. The back button and a successful
     * check both end here.
     */
    override fun finishWithResult(): Boolean {
        activity?.setResult(resultCode)
        activity?.finish()
        return false
    }

    fun setResultCode(code: Int) {
        this.resultCode = code
    }

    /**
     * setupTitleBar and registerListener read these lateinit fields, so they must be assigned
     * before onViewCreated runs, or access throws.
     */
    override fun initViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvValid = view.findViewById(R.id.title_bar_common_right_text)
        edPwd = view.findViewById(R.id.et_input_password)
    }

    private fun setupTitleBar() {
        ivBack.setImageResource(R.mipmap.icon_remove_back)
        tvTitle.text = getString(R.string.valid_login_password)
        tvValid.visibility = View.VISIBLE
        tvValid.text = getString(R.string.valid)
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            finishWithResult()
        }
        // The stored user is fetched again on each tap, so the check uses the current saved value.
        tvValid.setOnClickListener {
            val inputPassword = edPwd.text.toString()
            val user = LoginUserInfo.getInstance().getLoginUserBasic(context)
            // the typed text must match the stored login password
            if (inputPassword == user.plainSecret) {
                ToastUtil.show(getString(R.string.face_bio_password_valid_success))
                setResultCode(Activity.RESULT_OK)
                finishWithResult()
            } else {
                // The screen stays open after a failure, so a later back press also reports a
                // cancel.
                setResultCode(Activity.RESULT_CANCELED)
                showValidFailureToast()
            }
        }
    }

    private fun showValidFailureToast() {
        ToastUtil.show(getString(R.string.face_bio_password_valid_failure))
    }
}
