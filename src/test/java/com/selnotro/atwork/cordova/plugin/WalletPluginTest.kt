/*
 * Runs the wallet plug-in inside a real web host page against a local API server started in each
 * test. Each test first logs a user in through that server so requests carry a token, then seeds
 * server or local state and calls the plug-in by its registered name. Answers collect in one
 * shared list. Work the plug-in posts to the main looper runs only when the test idles it, so
 * tests poll with short sleeps until a result arrives. The server is stopped in finally and the
 * page is destroyed after each test.
 */
package com.selnotro.atwork.cordova.plugin

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.auth.AuthRequests
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.model.user.LoginToken
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.wallet.dialog.PayPasswordDialog
import com.velbevan.newland.workplus.R
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.apache.cordova.engine.SystemWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A page in the web host reaches the wallet plug-in as "Wallet": its settings call answers the
 * domain's settings that the server gives, and a transaction asks for the pay password there and
 * pays.
 */
@RunWith(RobolectricTestRunner::class)
class WalletPluginTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Shared by every call in a test, so indexes count across calls: in the transaction test,
     * index 0 is the refusal and index 1 the payment.
     */
    private val results = ArrayList<PluginResult>()
    /**
     * Set by walletPlugin; the transaction test finds the pay password dialog through its fragment
     * manager.
     */
    private lateinit var host: WebViewActivity
    private var page: ActivityController<WebViewActivity>? = null

    /** The page closes, so that its load timeout shows no error in a later test. */
    @After
    fun closePage() {
        page?.pause()?.stop()?.destroy()
    }

    /** Alice, kept on the server, is the logged-in user; her token. */
    private fun logIn(server: ApiStubServer): LoginToken {
        // Pointing the saved config at this server makes the app's API requests go to it.
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl()
        BeeWorksManager.getInstance().save(context)
        // The account must exist on the server before the token login below can succeed.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}")
        val token = (AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson as LoginTokenResponseJSON).loginToken
        // Kept as the current login so the plug-in's later requests use this token.
        LoginUserInfo.getInstance().setLoginToken(context, token)
        return token
    }

    private fun walletPlugin(): CordovaPlugin {
        val intent = WebViewActivity.getIntent(context, WebViewControlAction.create().setUrl("https://host.test/wallet"))
        host = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().also { page = it }.get()
        return findWebView(host.window.decorView)!!.cordovaWebView.pluginManager.getPlugin("Wallet")
    }

    /**
     * execute must accept the action. The looper is then idled once so results posted to the main
     * thread arrive before the caller checks them.
     */
    private fun call(plugin: CordovaPlugin, action: String, args: String) {
        assertTrue(plugin.execute(action, args, object : CallbackContext(action, null) {
            override fun sendPluginResult(pluginResult: PluginResult) {
                results.add(pluginResult)
            }
        }))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun findWebView(view: View): SystemWebView? = when (view) {
        is SystemWebView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findWebView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun settingsCallAnswersTheDomainSettingsOfTheServer() {
        val server = ApiStubServer.start(0)
        try {
            val token = logIn(server)
            // Seeds the domain's settings on the server only. The local manager still reports them
            // off, as the next line checks, so a later true can only come from the plug-in's
            // fetch.
            HttpClient.getInstance().post(server.baseUrl() + "domains/" + AppConstants.domainId + "/setup?access_token=" + token.accessToken,
                    "{\"domain_settings\":{\"settings\":{\"red_envelope_enabled\":true,\"undo_duration\":60000}}}")
            assertFalse(DomainSettingsManager.getInstance().isRedEnvelopeEnabled)

            call(walletPlugin(), "getSettings", "[]")
            // Up to 3000 rounds of a 20 ms sleep and a looper idle, about 60 s, for the network
            // reply to arrive.
            for (i in 0 until 3000) {
                if (results.isNotEmpty()) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }

            assertEquals(PluginResult.Status.OK.ordinal, results[0].status)
            assertTrue(results[0].message.contains("\"red_envelope_enabled\":true"))
            assertTrue(DomainSettingsManager.getInstance().isRedEnvelopeEnabled)
            assertEquals(60000L, DomainSettingsManager.getInstance().undoDuration)
            // Forwarding is not among the seeded settings, yet it must read true.
            assertTrue(DomainSettingsManager.getInstance().isForwardEnabled)
        } finally {
            // Cleared so the settings fetched here do not reach later tests through the singleton.
            DomainSettingsManager.getInstance().domainSettings = null
            server.stop()
        }
    }

    /** The pay password typed in the web host pays: the page gets the payment the server kept. */
    @Test
    fun transactionAsksForThePayPasswordInTheWebHostAndPays() {
        val server = ApiStubServer.start(0)
        try {
            val token = logIn(server)
            // Sets the user's pay password on the server; the text typed into the dialog below
            // must match it.
            HttpClient.getInstance().post(server.baseUrl() + "domains/" + AppConstants.domainId + "/wallets/" + token.userId + "/secure?access_token=" + token.accessToken,
                    "{\"password\":\"123456\"}")
            AppSettings2.getInstance().setWalletAccount(context, WalletAccount().apply { mobile = "13800000000" })
            val plugin = walletPlugin()

            call(plugin, "transactions", "[{\"display_name\":\"Coffee\"}]")
            // Without an amount the call is refused at once with an error, so exactly one result
            // exists.
            assertEquals(PluginResult.Status.ERROR.ordinal, results.single().status)

            // With an amount, the plug-in opens the pay password dialog and sends nothing yet, so
            // results still holds only the earlier error.
            call(plugin, "transactions", "[{\"display_name\":\"Coffee\",\"amount\":1234}]")
            val dialog = host.supportFragmentManager.findFragmentByTag("inputPayPassword") as PayPasswordDialog
            assertEquals(1, results.size)
            // Setting the text is all the test does; no button is pressed before the payment
            // answer is awaited.
            dialog.requireView().findViewById<EditText>(R.id.v_input_pay).setText("123456")
            for (i in 0 until 3000) {
                if (results.size > 1) break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }

            val payment = results[1].message
            // The answer must echo the display name and carry a transaction id, and it must not
            // contain the password.
            assertTrue(payment, payment.contains("\"display_name\":\"Coffee\"") && payment.contains("\"transaction_id\"") && !payment.contains("password"))
        } finally {
            server.stop()
        }
    }
}
