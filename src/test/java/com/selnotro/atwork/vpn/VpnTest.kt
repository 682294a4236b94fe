/*
 * Puts a current org with two VPN entries into the OrganizationSettingsManager singleton before
 * each test and removes it afterwards, then exercises VpnManager and the VPN screens against that
 * state. office is not chief and lab is, so lab is expected as current until a tap on the list
 * changes it. The check tests cover an address outside the configured apps, which passes at once,
 * and one inside, which stays in progress until the VPN fails to start and the listener's fail is
 * called. The last test clears the preset settings and lets a login against a stub server bring
 * them down instead.
 */
package com.selnotro.atwork.vpn

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ApiStubServer
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.organizationSetting.OrganizationSettings
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnCredentials
import com.selnotro.atwork.infrastructure.model.organizationSetting.VpnSettings
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.VpnConfigStore
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.modules.main.MainScreenLogin
import com.selnotro.atwork.modules.vpn.activity.ModifyVpnSettingActivity
import com.selnotro.atwork.modules.vpn.activity.VpnListActivity
import com.selnotro.atwork.vpn.manager.AbstractVpnCheckListener
import com.selnotro.atwork.vpn.manager.VpnManager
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
import org.robolectric.shadows.ShadowDialog

/**
 * The current org's VPNs, as the sync after login brings its settings down: which one is current, choosing another on the list, the credentials
 * typed for one, and the check a VPN-scoped address goes through.
 */
@RunWith(RobolectricTestRunner::class)
class VpnTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Every entry shares one host, port 443 and a single intranet app address; that address is the
     * one the scope tests treat as needing a VPN.
     */
    private fun vpn(id: String, type: String, chief: Boolean, credentialType: String) = VpnSettings().apply {
        vpnId = id
        name = "$id server"
        vpnType = type
        this.chief = chief
        host = "vpn.example.org"
        port = 443
        apps = listOf("https://intranet.example.org/app")
        credentials = VpnCredentials().apply { this.credentialType = credentialType }
    }

    @Before
    fun orgWithTwoVpns() {
        // The settings map is keyed by org code, and the tests expect the entry for the current
        // org code to be the one read.
        AppSettings2.getInstance().setCurrentOrgCode(context, "acme")
        val settings = OrganizationSettings()
        settings.vpnEnabled = true
        // Order matters: office is first, so it is row 0 of the list and index 0 of
        // getVpnSettingsList.
        settings.vpnSettings = arrayListOf(vpn("office", "openvpn", false, "other"), vpn("lab", "SANGFOR", true, "global"))
        OrganizationSettingsManager.getInstance().organizationSettingsMap = hashMapOf("acme" to settings)
    }

    @After
    fun forgetOrgSettings() {
        // Nulling the map keeps the preset VPNs from reaching later tests through the singleton.
        OrganizationSettingsManager.getInstance().organizationSettingsMap = null
    }

    @Test
    fun chiefVpnIsCurrentUntilAnotherIsChosenOnTheList() {
        assertEquals("lab", VpnManager.getCurrentVpnName())

        val list = Robolectric.buildActivity(VpnListActivity::class.java).setup().get()
        val rows = list.requireViewById<RecyclerView>(R.id.rv_vpn_list)
        // A RecyclerView adds no child views until measured and laid out, so getChildAt(0) would
        // return null without this.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        assertEquals("office server", rows.getChildAt(0).findViewById<TextView>(R.id.tv_vpn_name).text.toString())
        // The selected marker is expected INVISIBLE, not GONE, on a row that is not current.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById<View>(R.id.iv_vpn_selectd).visibility)

        rows.getChildAt(0).performClick()
        // taps that come before the list is laid out again are let go
        rows.getChildAt(0).performClick()
        // The row's setting icon is tapped as well; the assertion below still expects office as
        // current.
        rows.getChildAt(0).findViewById<View>(R.id.iv_vpn_setting).performClick()

        assertEquals("office", VpnManager.getCurrentVpnName())
        // Idling runs the work the tap posted; the new layout then rebinds row 0 with its marker
        // visible.
        shadowOf(Looper.getMainLooper()).idle()
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById<View>(R.id.iv_vpn_selectd).visibility)
    }

    @Test
    fun credentialsTypedForAVpnAreUsedToConnect() {
        val office = VpnManager.getVpnSettingsList()[0]
        // createIntent carries the office entry into the edit screen.
        val edit = Robolectric.buildActivity(ModifyVpnSettingActivity::class.java, ModifyVpnSettingActivity.createIntent(context, office)).setup().get()
        edit.requireViewById<EditText>(R.id.modify_vpn_username_edit).setText("alice")
        edit.requireViewById<EditText>(R.id.modify_vpn_password_edit).setText("pw")
        // The title bar's right text acts as save; afterwards the screen is finishing and the
        // typed values are read back from VpnConfigStore under org acme and VPN office.
        edit.requireViewById<View>(R.id.title_bar_common_right_text).performClick()

        val stored = VpnConfigStore.getInstance().getManualVpnInfo(context, "acme", "office")
        assertTrue(edit.isFinishing)
        assertEquals("alice", stored.host)
        assertEquals("pw", stored.port)
    }

    @Test
    fun addressOutsideTheVpnScopeNeedsNoVpn() {
        // No looper idling follows the call, so the listener is expected to run before
        // checkVpnWithListener returns.
        var ok = false
        VpnManager.checkVpnWithListener(context, "https://www.example.org/", object : AbstractVpnCheckListener() {
            override fun ojbk() {
                ok = true
            }
        })
        assertTrue(ok)
        assertFalse(VpnManager.vpnCheckInProgress)
        // The configured app address is checked as in scope, showing the first address passed for
        // being out of scope rather than because checking is off.
        assertTrue(VpnManager.shouldUseVpn("https://intranet.example.org/app"))
    }

    @Test
    fun vpnThatCannotStartFailsTheCheckAndEndsIt() {
        // office is made current; here it cannot start, so the check ends with the message
        // asserted below.
        VpnManager.saveVpnUsername("office")
        val activity = Robolectric.buildActivity(VpnListActivity::class.java).setup().get()
        var failure: String? = null
        VpnManager.checkVpnWithListener(activity, "https://intranet.example.org/app", object : AbstractVpnCheckListener() {
            override fun ojbk() {
                throw AssertionError("the VPN did not start")
            }

            override fun fail(context: Context, errorMessage: String) {
                failure = errorMessage
            }
        })
        // The check is still running when checkVpnWithListener returns, so the failure arrives
        // later on the main looper.
        assertTrue(VpnManager.vpnCheckInProgress)
        // Up to 3000 rounds of 20 ms; idling first lets a failure already posted be seen without
        // sleeping.
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (failure != null) break
            Thread.sleep(20)
        }
        assertEquals("openVpn init fail", failure)
        // The in-progress flag is expected to be cleared on failure as well as on success.
        assertFalse(VpnManager.vpnCheckInProgress)
    }

    @Test
    fun pageInTheVpnScopeAsksToReconnectWhenTheVpnIsDown() {
        VpnManager.saveVpnUsername("office")
        // The page opens the configured app address while office is current and not running.
        val action = WebViewControlAction.create().setUrl("https://intranet.example.org/app")
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.getIntent(context, action)).setup()
        val page = controller.get()
        // Polls up to about 60 s for a dialog holding tv_bright_color, the view tapped next to go
        // to the VPN list.
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_bright_color) != null) break
            Thread.sleep(20)
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_bright_color).performClick()

        assertEquals(VpnListActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        // closed, so that its page's load timeout shows no error in a later test
        controller.pause().stop().destroy()
    }

    /** After login the organization sync brings the org's settings down: its VPN is on the list. */
    @Test
    fun vpnListAfterLoginShowsTheOrgsVpn() {
        // Drops the preset settings so any VPN seen later can only have come from the sync.
        OrganizationSettingsManager.getInstance().organizationSettingsMap = null
        val server = ApiStubServer.start(0)
        try {
            // Stubs the org list, the employee record and the org settings for this user; the
            // settings carry one chief VPN, hq, with vpn_enabled true.
            val alice = MainScreenLogin.keepUser(server, "alice", "alice", "secret")
            MainScreenLogin.keep(server, alice, "orgs", "{\"org_code\":\"acme\",\"name\":\"Acme\",\"refresh_time\":1}")
            MainScreenLogin.keep(server, alice, "orgs/acme/employees/alice", "{\"name\":\"alice\"}")
            MainScreenLogin.keep(server, alice, "orgs/acme/settings", "{\"org_code\":\"acme\",\"vpn_enabled\":true," +
                    "\"vpn_settings\":[{\"id\":\"hq\",\"name\":\"HQ server\",\"type\":\"SANGFOR\",\"chief\":true,\"host\":\"vpn.example.org\",\"port\":443,\"credentials\":{\"type\":\"global\"}}]}")

            val main = MainScreenLogin.loginToMainScreen(server, "alice", "secret")
            // Waits until the background sync has stored a non-empty VPN list for the current org
            // before looking at any screen.
            MainScreenLogin.await { OrganizationSettingsManager.getInstance().getVpnSettings(context).isNotEmpty() }
            val tabs = main.requireViewById<LinearLayout>(R.id.main_tab_bar)
            // Opens the last tab and idles so its me_function_items list is built.
            tabs.getChildAt(tabs.childCount - 1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val meRows = main.requireViewById<ListView>(R.id.me_function_items)
            // A ListView also needs measure and layout before getChildAt returns rows.
            meRows.measure(0, 0)
            meRows.layout(0, 0, 1000, 2000)
            // One row must carry the text of the sxf_vpn string.
            assertTrue((0 until meRows.childCount).any { meRows.getChildAt(it).findViewById<TextView>(R.id.me_function_name).text == main.getString(R.string.sxf_vpn) })

            val list = Robolectric.buildActivity(VpnListActivity::class.java).setup().get()
            val rows = list.requireViewById<RecyclerView>(R.id.rv_vpn_list)
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 2000)
            // HQ server can only come from the synced settings, since the preset entries were
            // cleared.
            assertEquals("HQ server", rows.getChildAt(0).findViewById<TextView>(R.id.tv_vpn_name).text.toString())
        } finally {
            server.stop()
        }
    }
}
