/*
 * Shows a password re-entry screen that stands in for biometric authentication. The login button
 * sends the password, plus a captcha once the server asks for one, to
 * LoginAsyncNetService.authenticate. On success, finishWithRoute opens the activity class passed
 * in the arguments, or else lets BiometricAuthenticationRouter run its pending action. Failures
 * reveal the captcha, show a toast, or shake an error tip. The router's hasFallbackAttempts
 * decides whether the user sees a back arrow or a logout link. Logout clears app data and opens a
 * login screen.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.api.sdk.auth.LoginAsyncNetService
import com.selnotro.atwork.feature.login.permission.CaptchaImageLoader
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.component.alertdialog.AtworkAlertInterface
import com.selnotro.atwork.component.editText.InputInfoEditText
import com.selnotro.atwork.component.LoadingDialogController
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.AppSettings
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity
import com.selnotro.atwork.modules.login.activity.LoginWithAccountHavingFaceAuthActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.support.BaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.KeyboardUtil
import com.selnotro.atwork.utils.UiUtils

class FallbackToLoginFragment : BackHandledFragment() {

    /**
     * Activity to open after a successful password check. It is read from the "action_route_class"
     * argument in initData. When it is null, finishWithRoute hands control to the router instead.
     */
    private var actionRouteClass: Class<*>? = null

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvRightest: TextView
    /**
     * Shake animation loaded in setupViews and played on the tip text by shakeTip.
     */
    private lateinit var animation: Animation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_biometric_authentication_fallback_to_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews needs the lateinit views assigned in findViews, and it loads the animation
        // that shakeTip uses later. initData runs before any click can reach finishWithRoute.
        setupViews()
        registerListener()
        initData()
    }

    override fun findViews(view: View) {
        tvTitle = requireView().findViewById(R.id.title_bar_common_title)
        ivBack = requireView().findViewById(R.id.title_bar_common_back)
        tvRightest = requireView().findViewById(R.id.title_bar_common_right_text)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the button's first state: it starts disabled when the password field is empty.
        updateLoginButton()
    }

    /**
     * Back finishes the fragment only when the back arrow is shown, meaning the router reports no
     * fallback attempts. Otherwise it does nothing here, and the user must enter the password or
     * log out.
     */
    override fun onBackPressed(): Boolean {
        if (shouldShowBackButton()) {
            this@FallbackToLoginFragment.finish()
        }
        return false
    }


    private fun setupViews() {
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.text_shake)

        tvTitle.setText(getResourceString(R.string.valid_password))
        tvRightest.setText(R.string.login)
        tvRightest.visibility = View.GONE

        // Exactly one of the back arrow and the logout link is visible, because both depend on the
        // same shouldShowBackButton result.
        ivBack.visibility = if (shouldShowBackButton()) View.VISIBLE else View.GONE

        val tvLogout = requireView().findViewById<View>(R.id.tvLogout)
        tvLogout.visibility = if (shouldShowBackButton()) View.GONE else View.VISIBLE

        requireView().findViewById<InputInfoEditText>(R.id.etLoginInput).setHint(R.string.please_input_password)
        requireView().findViewById<InputInfoEditText>(R.id.etLoginInput).setPasswordInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, 1)
    }

    private fun shouldShowBackButton(): Boolean {
        return !BiometricAuthenticationRouter.instance.hasFallbackAttempts()
    }

    private fun hasRouteClass() = actionRouteClass != null
    private fun goToLogin() {
        // App data is cleared before any login screen starts. The face-auth login is chosen only
        // when the BeeWorks config is ready and face auth is enabled in it. In every other case
        // the account login is used.
        AtworkApplicationLike.clearData()

        val beeWorksManager = BeeWorksManager.getInstance()
        if (beeWorksManager.isConfigReady() && beeWorksManager.config.loginConfig.isFaceAuthEnabled()) {
            startActivity(LoginWithAccountHavingFaceAuthActivity.newIntent(mActivity))
        } else {
            startActivity(LoginWithAccountActivity.newIntent(mActivity))
        }
        finish()
    }

    private fun finishWithRoute() {
        // With no host activity nothing happens, including no change to settings.
        val activity = activity ?: return

        BaseActivity.triggerFinishChain("TAG_BIO_AUTH_ACTION", Activity.RESULT_OK)

        // Once the password is accepted, app settings record that biometric authentication is no
        // longer required.
        AppSettings.setBiometricAuthRequired(BaseApplicationLike.baseContext, false)

        requireView().findViewById<TextView>(R.id.tvTip).text = ""
        // 有 需要回跳的 路由
        if (hasRouteClass()) {

            // With a route class, that activity is started with a slide transition and the host
            // activity finishes.
            val actionActivityIntent = Intent(activity, actionRouteClass)
            // Only GestureCodeInputActivity gets the DATA_MODE extra. Every other class receives a
            // plain intent.
            if (GestureCodeInputActivity::class.java == actionRouteClass) {
                actionActivityIntent.putExtra("DATA_MODE", 0)
            }

            startActivity(actionActivityIntent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            activity.finish()

        } else {
            // This matches the fingerprint success path in BiometricAuthBaseFragment: clear with
            // the current time, then run the router action. Both branches finish the host
            // activity.
            BiometricAuthenticationRouter.instance.clear(System.currentTimeMillis())
            BiometricAuthenticationRouter.instance.action(activity)
            activity.finish()
        }
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener {
            val etLoginInput = requireView().findViewById<InputInfoEditText>(R.id.etLoginInput)
            val loginTarget = etLoginInput.text.toString()

            val etSecureCode = requireView().findViewById<EditText>(R.id.etSecureCode)
            // This stays empty until the server has asked for a captcha and its row has been
            // revealed.
            val secureCode = etSecureCode.text.toString()

            val loginAsyncNetService = LoginAsyncNetService(activity)

            val loadingDialogController = LoadingDialogController(activity)
            // The loading dialog is dismissed first thing in both callbacks, so every outcome
            // hides it.
            loadingDialogController.showLoading()
            loginAsyncNetService.authenticate(mActivity, loginTarget, secureCode, object : LoginAsyncNetService.OnAuthListener {
                override fun networkFail(errorCode: Int, errorMsg: String) {
                    loadingDialogController.dismissLoading()

                    // 需要验证码
                    if (201009 == errorCode) {
                        // Reveals the captcha row and loads an image. It returns early, so
                        // ErrorHandleUtil does not also report this case.
                        requireView().findViewById<RelativeLayout>(R.id.rlSecureCode).visibility = View.VISIBLE
                        CaptchaImageLoader.loadCaptcha(requireView().findViewById<ImageView>(R.id.ivLoginSecureCode))
                        return
                    }

                    // 密码错误
                    if (201004 == errorCode) {
                        toast(R.string.input_password_wrong)
                        return
                    }

                    // For any other error while the captcha row is visible, a fresh captcha is
                    // loaded before the generic handling runs.
                    if (requireView().findViewById<RelativeLayout>(R.id.rlSecureCode).isShown) {
                        CaptchaImageLoader.loadCaptcha(requireView().findViewById<ImageView>(R.id.ivLoginSecureCode))
                    }

                    ErrorHandleUtil.handleError(errorCode, errorMsg)
                }

                override fun onAuth(success: Boolean) {
                    loadingDialogController.dismissLoading()

                    if (success) {
                        KeyboardUtil.hideKeyboard(mActivity, requireView().findViewById<InputInfoEditText>(R.id.etLoginInput))
                        finishWithRoute()

                    } else {
                        // A rejected password shows the tip and shakes it. The text watcher below
                        // clears the tip on the next edit.
                        requireView().findViewById<TextView>(R.id.tvTip).setText(R.string.input_login_pw_wrong)
                        shakeTip()
                    }
                }
            })
        }

        requireView().findViewById<InputInfoEditText>(R.id.etLoginInput).setInputTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit re-evaluates whether the login button is enabled.
                updateLoginButton()

                requireView().findViewById<TextView>(R.id.tvTip).text = ""
            }

        })

        // Logout asks for confirmation first. Only the positive button leads to goToLogin.
        requireView().findViewById<TextView>(R.id.tvLogout).setOnClickListener {
            val alertDialog = AtworkAlertDialog(mActivity, AtworkAlertDialog.Type.SIMPLE)
            alertDialog.setContentRes(R.string.ask_sure_to_log_out)
            alertDialog.setOnPositiveButtonClickListener(object : AtworkAlertInterface.OnBrightBtnClickListener {
                override fun onClick(alertDialog: AtworkAlertInterface) {
                    goToLogin()
                }

            })
            alertDialog.show()
        }

        requireView().findViewById<ImageView>(R.id.ivLoginSecureCodeRefresh).setOnClickListener {
            CaptchaImageLoader.loadCaptcha(requireView().findViewById<ImageView>(R.id.ivLoginSecureCode))
        }

        requireView().findViewById<EditText>(R.id.etSecureCode).onFocusChangeListener = View.OnFocusChangeListener { _, b ->
            UiUtils.updateUnderlineFocus(requireView().findViewById<ImageView>(R.id.vLineSecureCodeInput), b)
        }
    }

    private fun updateLoginButton() {
        val etLoginInput = requireView().findViewById<InputInfoEditText>(R.id.etLoginInput)

        // A blank password disables the button and uses the "nothing" background. Any other text
        // enables it with the "something" background.
        if (StringUtils.isBlank(etLoginInput.text.toString())) {
            requireView().findViewById<Button>(R.id.btnLogin).isEnabled = false
            requireView().findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.shape_login_rect_input_nothing)

        } else {
            requireView().findViewById<Button>(R.id.btnLogin).isEnabled = true
            requireView().findViewById<Button>(R.id.btnLogin).setBackgroundResource(R.drawable.shape_login_rect_input_something)
        }
    }

    private fun shakeTip() {
        requireView().findViewById<TextView>(R.id.tvTip).startAnimation(animation)
    }

    private fun initData() {
        // Without arguments, actionRouteClass stays null, and a successful login falls back to the
        // router action.
        arguments?.let {
            actionRouteClass = it.getSerializable("action_route_class") as Class<*>
        }
    }

}
