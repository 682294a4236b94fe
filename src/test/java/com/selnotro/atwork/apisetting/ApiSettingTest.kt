/*
 * Drives the developer setting screens. On the API setting screen, the form is filled and saved,
 * and confirming the dialog keeps the configuration under a new label and applies it to the app's
 * config and API address. One test chains a save, a correction, a switch through the label list
 * dialog, a re-init of the config and a real login against a local server. Another test feeds a
 * scanned JSON result into the form's fragment, and the last flips the first dev switch. The
 * config singleton and its fields are captured when the test is constructed and put back after
 * each test.
 */
package com.selnotro.atwork.apisetting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity
import com.selnotro.atwork.infrastructure.shared.testapi.TestApiStore
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.shared.testapi.DevSettingPreferences
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.dev.activity.ApiSettingActivity
import com.selnotro.atwork.modules.dev.activity.DevSettingActivity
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
import org.robolectric.shadows.ShadowDialog

/**
 * The developer settings: the API setting screen keeps a typed server configuration under its label and makes it the
 * app's; a scanned configuration fills the form; a dev switch flips its preference.
 */
@RunWith(RobolectricTestRunner::class)
class ApiSettingTest {

    /**
     * Both the config instance and these three fields are restored after each test, so a test that
     * replaces either one leaves no trace.
     */
    private val config = BeeWorksManager.getInstance().config
    private val apiAddress = config.apiAddress
    private val domainId = config.domainId
    private val profile = config.profile

    @After
    fun restoreConfiguration() {
        BeeWorksManager.getInstance().config = config
        config.apiAddress = apiAddress
        config.domainId = domainId
        config.profile = profile
    }

    private fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(ApiSettingActivity::class.java).setup().get()
        // Lets work posted during setup run before the form is used.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Types text into the form field with the given id.
     */
    private fun FragmentActivity.type(id: Int, text: String) = requireViewById<EditText>(id).setText(text)

    @Test
    fun typedConfigurationIsKeptUnderItsLabelAndUsed() {
        val screen = open()
        screen.type(R.id.et_label, "staging")
        screen.type(R.id.et_api_address, "https://staging.example.org/v1/")
        screen.type(R.id.et_admin_url, "https://admin.example.org/")
        screen.type(R.id.et_domain_id, "acme")
        screen.type(R.id.et_profile, "test")

        // The save opens a dialog, and clicking its tv_bright_color view confirms it.
        screen.requireViewById<View>(R.id.save).performClick()
        // a new label: kept as a new configuration
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_bright_color).performClick()

        val context = RuntimeEnvironment.getApplication()
        // The kept label becomes the current one, and the config fields take the typed values.
        assertEquals("staging", TestApiStore.getInstance().readCurrentTestApi(context))
        assertEquals("https://staging.example.org/v1/", BeeWorksManager.getInstance().config.apiAddress)
        assertEquals("acme", BeeWorksManager.getInstance().config.domainId)
        assertEquals("test", BeeWorksManager.getInstance().config.profile)
    }

    @Test
    fun configurationCorrectedUnderItsNewLabelAndSwitchedToIsUsedAlsoAfterARestart() {
        val server = ApiStubServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}")
            val screen = open()
            screen.type(R.id.et_label, "local")
            // The first save uses an address that is not a URL, so the label is kept with a bad
            // address. A second save under the same label then corrects it, with no dialog click
            // after it.
            screen.type(R.id.et_api_address, "not a url")
            screen.type(R.id.et_admin_url, "https://admin.example.org/")
            screen.type(R.id.et_domain_id, "workplus")
            screen.requireViewById<View>(R.id.save).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_bright_color).performClick()
            screen.type(R.id.et_api_address, server.baseUrl())
            screen.requireViewById<View>(R.id.save).performClick()
            // After the corrected save, the API address constant holds the server's address.
            assertEquals(server.baseUrl(), AppConstants.API_URL)

            screen.requireViewById<View>(R.id.title_bar_common_right_text).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The content of the label list dialog holds a group of rows. The row at the position
            // of local among all kept labels is clicked to switch to that configuration.
            val labels = ((ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup)
            labels.getChildAt(TestApiStore.getInstance().getAllTestApiKeys(context).indexOf("local")).performClick()
            assertEquals(server.baseUrl(), AppConstants.API_URL)

            // The app starts again: the configuration in force is read anew.
            AppConstants.API_URL = "not a url"
            // Re-initialising the config must read the kept configuration back and set the
            // constant again, replacing the bad value written just above.
            BeeWorksManager.getInstance().init(context)
            assertEquals(server.baseUrl(), AppConstants.API_URL)
            val login = Robolectric.buildActivity(LoginWithAccountActivity::class.java).setup().get()
            login.requireViewById<EditText>(R.id.et_login_username).setText("alice")
            login.requireViewById<EditText>(R.id.et_login_pwd).setText("secret")
            login.requireViewById<View>(R.id.bt_login).performClick()
            // Polls up to 2000 times with 30 ms between checks, waiting for the login made through
            // the real login screen to complete.
            for (i in 0 until 2000) {
                if (LoginUserInfo.getInstance().isLogin(context)) break
                Thread.sleep(30)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(LoginUserInfo.getInstance().isLogin(context))
        } finally {
            server.stop()
        }
    }

    @Test
    fun scannedConfigurationFillsTheForm() {
        val screen = open()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fl_content)!!
        val scanned = "{\"config\":{\"apiAddress\":\"https://scanned.example.org/v1/\",\"domainId\":\"scan\"}}"

        // Delivers the scan as the result extra of an OK activity result with request code 377;
        // the fields of its config object fill the form.
        fragment.onActivityResult(377, Activity.RESULT_OK, Intent().putExtra("result", scanned))

        assertEquals("https://scanned.example.org/v1/", screen.requireViewById<EditText>(R.id.et_api_address).text.toString())
        assertEquals("scan", screen.requireViewById<EditText>(R.id.et_domain_id).text.toString())
    }

    @Test
    fun devSettingSwitchFlipsItsPreference() {
        val screen = Robolectric.buildActivity(DevSettingActivity::class.java).setup().get()
        val rows = screen.requireViewById<RecyclerView>(R.id.rvSettingList)
        // Measuring and laying out by hand makes the list create its rows, which getChildAt needs.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)

        (rows.getChildAt(0) as CommonItemView).switchBtn.performClick()

        // The first row's switch sets the preference that isDoraemonKitEnabled reads.
        assertTrue(DevSettingPreferences.isDoraemonKitEnabled(RuntimeEnvironment.getApplication()))
        shadowOf(Looper.getMainLooper()).idle()
        // A second layout after idling shows the switch checked, so the row reflects the saved
        // preference.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        assertTrue((rows.getChildAt(0) as CommonItemView).switchBtn.isChecked)
    }
}
