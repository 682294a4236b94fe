/*
 * Each test starts ApiStubServer, points AppConstants.API_URL at it and registers alice with
 * password secret through its users endpoint, then stops it afterwards. logIn types the
 * credentials, clicks login and polls the main looper until the screen finishes or shows a tip. A
 * right password finishes the screen and leaves LoginUserInfo logged in as alice; a wrong one
 * keeps the screen open with a tip and no login.
 */
package com.selnotro.atwork.modules.login

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.modules.login.activity.LoginActivity
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity
import com.velbevan.newland.workplus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Logging in with an account and password against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginWithAccountActivityTest {

    private lateinit var server: ApiStubServer
    /**
     * Read once when the test class is built and shared by both tests.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // The base URL is taken from the started server and never hard-coded.
        server = ApiStubServer.start(0)
        // Set before any activity is built, so the login screens send their requests to this
        // server.
        AppConstants.API_URL = server.baseUrl()
        // Creates the account the tests log in with: username alice, password secret, user id u1.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\",\"user_id\":\"u1\"}")
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun logIn(activity: LoginWithAccountActivity, username: String, password: String) {
        activity.requireViewById<EditText>(R.id.et_login_username).setText(username)
        activity.requireViewById<EditText>(R.id.et_login_pwd).setText(password)
        activity.requireViewById<Button>(R.id.bt_login).performClick()
        // the request runs on a background thread; its answer comes back to the main looper
        for (i in 0 until 3000) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            // Finishing marks a successful login and a non-empty tip a failed one; the loop gives
            // up after 3000 rounds of 20 ms.
            if (activity.isFinishing || activity.requireViewById<TextView>(R.id.tv_login_tip).text.isNotEmpty()) break
        }
    }

    @Test
    fun rightPasswordLogsInAndKeepsTheToken() {
        val activity = Robolectric.buildActivity(LoginWithAccountActivity::class.java,
            LoginWithAccountActivity.getIntent(context, false)).setup().get()

        logIn(activity, "alice", "secret")

        assertTrue(activity.isFinishing)
        assertTrue(LoginUserInfo.getInstance().isLogin(context))
        // The user name stored is the one typed, alice.
        assertEquals("alice", LoginUserInfo.getInstance().getLoginUserUserName(context))
    }

    @Test
    fun wrongPasswordStaysWithTheServersMessage() {
        // LoginActivity is passed to logIn, which takes a LoginWithAccountActivity, so it is a
        // subtype of it.
        val activity = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.getIntent(context, true)).setup().get()
        // The login button starts disabled before any credentials are typed.
        assertFalse(activity.requireViewById<Button>(R.id.bt_login).isEnabled)

        logIn(activity, "alice", "wrong")

        assertFalse(activity.isFinishing)
        assertTrue(activity.requireViewById<TextView>(R.id.tv_login_tip).text.isNotEmpty())
        // A failed attempt leaves no login in LoginUserInfo.
        assertFalse(LoginUserInfo.getInstance().isLogin(context))
    }
}
