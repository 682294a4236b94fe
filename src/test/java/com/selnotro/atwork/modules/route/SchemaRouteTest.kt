/*
 * Checks how SchemaRouter and SchemaRouteActivity handle links. A tab link's selection is seen
 * through a local broadcast, which listenForTabs records in selectedTabs, and through the fragment
 * a running MainActivity shows. RouteFactory picks an action from scheme and host, a link of an
 * unrelated scheme goes to the system, and the http link tested is declined. The last test logs in
 * through the login screen against ApiStubServer to show that a link opened while logged out is
 * held until the login ends.
 */
package com.selnotro.atwork.modules.route

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.deeplink.TabSelectAction
import com.selnotro.atwork.infrastructure.model.user.LoginToken
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment
import com.selnotro.atwork.modules.chat.fragment.ChatSettingsFragment
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity
import com.selnotro.atwork.modules.route.activity.SchemaRouteActivity
import com.selnotro.atwork.modules.route.manager.RouteFactory
import com.selnotro.atwork.modules.route.manager.SchemaRouter
import com.velbevan.newland.workplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Links of the app's scheme reach the action that their host names; other links are left to the
 * caller (a web view opens them). A link opened before login waits for it.
 */
@RunWith(RobolectricTestRunner::class)
class SchemaRouteTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The receiver of listenForTabs fills this with each selected tab name, in arrival order.
     */
    private val selectedTabs = ArrayList<String?>()

    private fun listenForTabs() {
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                selectedTabs.add(intent.getStringExtra("data_tab"))
            }
        }, IntentFilter("action_select_tab"))
    }

    @Test
    fun tabLinkSelectsTheNamedTab() {
        listenForTabs()

        // Routed from the application context, with no activity behind it.
        assertTrue(SchemaRouter.route(context, Uri.parse("workplus://tab?tabSelect=Contact")))
        // The selection broadcast is delivered on the main looper, so the looper is idled before
        // reading.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Contact"), selectedTabs)
    }

    @Test
    fun tabLinkOpenedFromOutsideSelectsTheMainScreensTab() {
        // A stored token makes the user count as logged in, so the link is not held for a login as
        // in the last test.
        LoginUserInfo.getInstance().setLoginToken(context, LoginToken().apply { accessToken = "t1"; userId = "u1" })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun open(link: String) {
            // Each link arrives as a VIEW intent to the route activity, as it would from outside
            // the app.
            Robolectric.buildActivity(SchemaRouteActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // An empty tab name is expected to leave the chat settings fragment selected.
        open("workplus://tab?tabSelect=")
        assertTrue(main.selectedFragment is ChatSettingsFragment)

        open("workplus://tab?tabSelect=me")
        assertTrue(main.selectedFragment is AboutMeFragment)
        assertEquals(main.getString(R.string.item_about_me), main.requireViewById<android.widget.TextView>(R.id.title_bar_main_title).text.toString())
    }

    @Test
    fun hostAndSchemeDecideTheAction() {
        // Scheme and host match whatever their case. The same host under https, or an unknown
        // host, gives no action.
        assertTrue(RouteFactory.produce(Uri.parse("WorkPlus://TAB?tabSelect=App")) is TabSelectAction)
        assertNull(RouteFactory.produce(Uri.parse("https://tab.example/?tabSelect=App")))
        assertNull(RouteFactory.produce(Uri.parse("workplus://unknown/path")))
        // Declined, so the caller keeps the link.
        assertFalse(SchemaRouter.route(context, Uri.parse("http://example.org/page")))
    }

    @Test
    fun anotherAppsLinkIsHandedToTheSystem() {
        assertTrue(SchemaRouter.route(context, Uri.parse("weixin://dl/business")))

        // Started from the application as a VIEW intent that carries the link unchanged.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("weixin://dl/business", opened.dataString)
    }

    @Test
    fun linkOpenedBeforeLoginRunsAfterTheLogin() {
        val server = ApiStubServer.start(0)
        try {
            AppConstants.API_URL = server.baseUrl()
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"bob\",\"password\":\"pw\",\"user_id\":\"u2\"}")
            listenForTabs()

            val link = Intent(Intent.ACTION_VIEW, Uri.parse("workplus://tab?tabSelect=App"))
            // Logged out, the route activity starts the login screen and, even after idling, has
            // selected no tab yet.
            val routeActivity = Robolectric.buildActivity(SchemaRouteActivity::class.java, link).setup().get()
            val loginIntent = shadowOf(routeActivity).nextStartedActivity
            assertEquals(LoginWithAccountActivity::class.java.name, loginIntent.component?.className)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(selectedTabs.isEmpty())

            val login = Robolectric.buildActivity(LoginWithAccountActivity::class.java, loginIntent).setup().get()
            login.requireViewById<EditText>(R.id.et_login_username).setText("bob")
            login.requireViewById<EditText>(R.id.et_login_pwd).setText("pw")
            login.requireViewById<Button>(R.id.bt_login).performClick()
            // Polls at most 3000 times with 20 ms sleeps, about 60 seconds, until the login screen
            // finishes; if it never does, the check below fails.
            for (i in 0 until 3000) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                if (login.isFinishing) break
            }

            // The held link ran once, after the login.
            assertEquals(listOf("App"), selectedTabs)
        } finally {
            server.stop()
        }
    }
}
