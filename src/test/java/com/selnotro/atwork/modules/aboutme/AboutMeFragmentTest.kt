/*
 * Drives the main screen to its last tab and checks the rows of the function list built by the
 * "me" fragment. The rows depend on the current organization's settings, which each test puts
 * straight into the settings manager's map. One test uses a map with the VPN on. It checks the row
 * order, the switch and progress views while a re-login is flagged, and where the settings and VPN
 * settings rows lead. The other test parses settings from JSON with the circle enabled and looks
 * for its row.
 */
package com.selnotro.atwork.modules.aboutme

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.organizationSetting.OrganizationSettings
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.setting.activity.W6sTopSettingActivity
import com.selnotro.atwork.modules.vpn.activity.VpnListActivity
import com.velbevan.newland.workplus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's "me" tab lists the user's functions: settings and about always, the VPN switch and its settings
 * row in an org that needs a VPN; the switch shows its progress while a re-login runs; and the circle in an org that
 * has it on.
 */
@RunWith(RobolectricTestRunner::class)
class AboutMeFragmentTest {

    /**
     * The manager is a singleton, so a map left behind would leak one test's organization settings
     * into the next test.
     */
    @After
    fun forgetOrgSettings() {
        OrganizationSettingsManager.getInstance().organizationSettingsMap = null
    }

    /**
     * Idles the looper so pending adapter updates land. It then measures with unspecified specs
     * and lays out in a fixed 1000 by 2000 box, which makes the ListView create its child rows.
     * Without the layout, getChildCount stays 0.
     */
    private fun rows(activity: FragmentActivity): ListView {
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<ListView>(R.id.me_function_items)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list
    }

    /**
     * Reads the name of the child at i. Child index equals list position here because the layout
     * starts unscrolled at the top.
     */
    private fun title(list: ListView, i: Int) = list.getChildAt(i).findViewById<TextView>(R.id.me_function_name).text.toString()

    @Test
    fun meTabOpensTheSettingsAndItsVpnRowFollowsTheReLogin() {
        AppSettings2.getInstance().setCurrentOrgCode(RuntimeEnvironment.getApplication(), "acme")
        // The VPN flag for the current organization is what adds both the VPN switch row and the
        // VPN settings row.
        OrganizationSettingsManager.getInstance().organizationSettingsMap = hashMapOf("acme" to OrganizationSettings().apply { vpnEnabled = true })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.requireViewById<LinearLayout>(R.id.main_tab_bar)
        // The "me" tab is taken to be the last child of the tab bar.
        tabs.getChildAt(tabs.childCount - 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.selectedFragment is AboutMeFragment)

        var list = rows(activity)
        // Titles are collected once, and their indices are reused after the list is laid out
        // again. This holds because the re-login flag changes views within a row, not the order of
        // the rows.
        val titles = (0 until list.childCount).map { title(list, it) }
        val vpn = titles.indexOf(activity.getString(R.string.sxf_vpn))
        val setting = titles.indexOf(activity.getString(R.string.setting))
        // the about row comes last, after the settings
        assertEquals(titles.size - 2, setting)
        assertTrue(titles.last().startsWith(activity.getString(R.string.about)))
        // With no re-login running, the VPN row shows its switch.
        assertEquals(View.VISIBLE, list.getChildAt(vpn).findViewById<View>(R.id.me_switcher_button).visibility)

        // A static flag on the fragment, so it is reset to false below to keep the later clicks
        // and tests unaffected. The rows are then laid out again so they redraw with the progress
        // bar.
        AboutMeFragment.setReLoginLoading(true)
        list = rows(activity)
        assertEquals(View.VISIBLE, list.getChildAt(vpn).findViewById<View>(R.id.me_progressbar).visibility)
        assertEquals(View.GONE, list.getChildAt(vpn).findViewById<View>(R.id.me_switcher_button).visibility)
        AboutMeFragment.setReLoginLoading(false)

        // Each click is checked through nextStartedActivity, which removes the intent it returns,
        // so the next check sees only the following start.
        list.performItemClick(list.getChildAt(setting), setting, setting.toLong())
        assertEquals(W6sTopSettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val vpnSetting = titles.indexOf(activity.getString(R.string.config_vpn_setting))
        list.performItemClick(list.getChildAt(vpnSetting), vpnSetting, vpnSetting.toLong())
        assertEquals(VpnListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun anOrgWithItsCircleOnListsTheCircle() {
        AppSettings2.getInstance().setCurrentOrgCode(RuntimeEnvironment.getApplication(), "acme")
        // Parsed from JSON so that the moments_settings key must map onto the settings object for
        // the circle row to appear.
        val settings = Gson().fromJson("{\"moments_settings\":{\"enabled\":true}}", OrganizationSettings::class.java)
        OrganizationSettingsManager.getInstance().organizationSettingsMap = hashMapOf("acme" to settings)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.requireViewById<LinearLayout>(R.id.main_tab_bar)
        tabs.getChildAt(tabs.childCount - 1).performClick()
        val list = rows(activity)
        assertTrue((0 until list.childCount).any { title(list, it) == activity.getString(R.string.college_circle) })
    }
}
