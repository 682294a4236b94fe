/*
 * Logs a user in with an account name and password. onCreate fills the account field and makes one
 * watcher on both fields clear the error tip and update the login button. Tapping the button
 * disables it and hands the input to LoginService. The listener's callback then decides what
 * follows: on success it restarts the app's launcher task, runs any pending link and finishes; a
 * failure shows a tip; a device that needs approval opens the device-authorization screen. Back
 * leaves the task in the background unless the intent allows going back.
 */
package com.selnotro.atwork.modules.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.api.sdk.auth.model.LoginDeviceNeedAuthResult
import com.selnotro.atwork.modules.device.activity.LoginDeviceAuthActivity
import com.selnotro.atwork.business.login.service.HandleLoginService
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.listener.SimpleTextWatcher
import com.selnotro.atwork.modules.login.listener.ILoginFlowListener
import com.selnotro.atwork.modules.login.listener.LoginNetListener
import com.selnotro.atwork.modules.login.service.LoginService
import com.selnotro.atwork.support.BaseActivity

/**
 * Logs in with an account and its password. The account of the last login is filled in, unless
 * the intent names another one.
 */
open class LoginWithAccountActivity : BaseActivity(), ILoginFlowListener {

    companion object {
        const val DATA_USERNAME = "DATA_USERNAME"
        const val DATA_ALLOW_BACK = "DATA_ALLOW_BACK"

        /**
         * allowBack: back returns to the screen that opened this one; else back leaves the app.
         */
        @JvmStatic
        fun getIntent(context: Context, allowBack: Boolean): Intent {
            // DATA_ALLOW_BACK decides what onBackPressed does.
            return Intent(context, LoginWithAccountActivity::class.java).putExtra(DATA_ALLOW_BACK, allowBack)
        }

        @JvmStatic
        fun getIntentWithUsername(context: Context, username: String?, allowBack: Boolean): Intent {
            return getIntent(context, allowBack).putExtra(DATA_USERNAME, username)
        }

        @JvmStatic
        fun getLoginIntent(context: Context): Intent = getIntent(context, false)

        @JvmStatic
        fun newIntent(context: Context): Intent = getIntent(context, false)
    }

    private lateinit var usernameInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var tipView: TextView
    private lateinit var loginButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_with_account)
        usernameInput = ActivityCompat.requireViewById(this, R.id.et_login_username)
        passwordInput = ActivityCompat.requireViewById(this, R.id.et_login_pwd)
        tipView = ActivityCompat.requireViewById(this, R.id.tv_login_tip)
        loginButton = ActivityCompat.requireViewById(this, R.id.bt_login)

        // setText runs before the watcher is added, so the filled-in account neither clears the
        // tip nor enables the button by itself.
        usernameInput.setText(getInitialUsername())
        // One watcher serves both fields. Any edit clears a shown error and updates the button.
        val watcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                showTip(null)
                updateLoginButton()
            }
        }
        usernameInput.addTextChangedListener(watcher)
        passwordInput.addTextChangedListener(watcher)
        loginButton.setOnClickListener { login() }
        // Sets the starting state, because the watcher has not fired yet.
        updateLoginButton()
    }

    /** The account the form starts with: the intent's, else the last logged-in one. */
    protected open fun getInitialUsername(): String? {
        // Falls back to the last logged-in account only when the intent carries no DATA_USERNAME;
        // subclasses may override this.
        return intent.getStringExtra(DATA_USERNAME) ?: LoginUserInfo.getInstance().getLoginUserUserName(this)
    }

    private fun showTip(tip: String?) {
        tipView.text = tip
        // A null or empty tip hides the view rather than leaving a blank line.
        tipView.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun updateLoginButton() {
        // isNotBlank treats a field of spaces as empty, so whitespace alone keeps the button
        // disabled.
        loginButton.isEnabled = usernameInput.text.isNotBlank() && passwordInput.text.isNotBlank()
    }

    private fun login() {
        // Only the account is trimmed; the password is sent exactly as typed, spaces included.
        val username = usernameInput.text.toString().trim()
        // Disabled until a callback arrives, so a second tap cannot start a second login.
        loginButton.isEnabled = false
        LoginService(this).login(username, passwordInput.text.toString(), object : LoginNetListener {
            override fun loginSuccess(domainId: String?, isEncryptionPassword: Boolean) {
                // The app starts again from its launcher screen, which now finds a logged-in user.
                packageManager.getLaunchIntentForPackage(packageName)?.let {
                    // FLAG_ACTIVITY_CLEAR_TASK removes every screen of the old task, this one
                    // included. If the package has no launch intent, nothing is started, but this
                    // screen still finishes.
                    startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
                // A link opened before the login goes on now.
                HandleLoginService.getInstance().startPending(this@LoginWithAccountActivity)
                finish()
            }

            override fun networkFail(errorCode: Int, errorMessage: String?) {
                // Re-enables the button according to the fields, which may have changed while
                // waiting.
                updateLoginButton()
                // A null or blank server message is replaced by the generic login-failure text.
                showTip(if (errorMessage.isNullOrBlank()) getString(R.string.login_fail) else errorMessage)
            }

            override fun loginDeviceNeedAuth(loginDeviceNeedAuthResult: LoginDeviceNeedAuthResult) {
                updateLoginButton()
                // The button is re-enabled first, so returning from the authorization screen
                // allows another try.
                startActivity(LoginDeviceAuthActivity.start(this@LoginWithAccountActivity, loginDeviceNeedAuthResult))
            }
        })
    }

    /**
     * Reports to the login flow that this screen is part of it.
     */
    override fun isInLoginFlow(): Boolean = true

    override fun onBackPressed() {
        // The flag defaults to false, so an intent without it behaves like getLoginIntent: back
        // only moves the task to the background.
        if (intent.getBooleanExtra(DATA_ALLOW_BACK, false)) {
            super.onBackPressed()
        } else {
            moveTaskToBack(true)
        }
    }
}
