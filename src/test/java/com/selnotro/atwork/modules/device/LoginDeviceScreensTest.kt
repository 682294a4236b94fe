/*
 * Drives the login-device screens against a local stub API server. Before each test, a user is
 * registered and logged in by token, the token and basic user info are stored, and two devices,
 * one authenticated and one not, are posted to the server. Each test opens the manager screen,
 * waits for its list, then follows recorded intents into the detail, rename, removal or
 * verification screens. Results are checked by reading the server back through HttpClient.
 * `waitFor` pumps the main looper until a condition holds, and `deviceList` forces layout so that
 * rows can be clicked.
 */
package com.selnotro.atwork.modules.device

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.auth.AuthRequests
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.api.sdk.auth.model.LoginDeviceNeedAuthResult
import com.selnotro.atwork.modules.device.activity.LoginDeviceAuthActivity
import com.selnotro.atwork.modules.device.activity.LoginDeviceAuthNoMobileWarnActivity
import com.selnotro.atwork.modules.device.activity.LoginDeviceDetailActivity
import com.selnotro.atwork.modules.device.activity.LoginDeviceManagerActivity
import com.selnotro.atwork.modules.device.activity.LoginDeviceModifyInfoActivity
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
 * The login devices of the account: listed from the server, opened, renamed and removed there.
 */
@RunWith(RobolectricTestRunner::class)
class LoginDeviceScreensTest {

    /**
     * The application context is shared by setup, the stored login state and the
     * verification-screen intents.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var server: ApiStubServer
    private lateinit var devicesUrl: String
    private lateinit var token: String

    @Before
    fun logInWithTwoDevices() {
        // The base URL is always read back from the running server, so nothing depends on a fixed
        // port.
        server = ApiStubServer.start(0)
        // The API address is set and saved before any request is made, so the login and device
        // calls that follow go to the stub.
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl()
        BeeWorksManager.getInstance().save(context)
        // The account must exist on the stub before the token login below can succeed.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}")
        // The cast assumes a successful login response; any other response type fails the setup
        // with a ClassCastException.
        val loginToken = (AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson as LoginTokenResponseJSON).loginToken
        LoginUserInfo.getInstance().setLoginToken(context, loginToken)
        LoginUserInfo.getInstance().setLoginUserBasic(context, loginToken.userId, "workplus", "", "Alice", "", "alice")
        token = loginToken.accessToken
        // The per-user devices endpoint; tests append "/<id>" to reach a single device and
        // "?access_token=" for every call.
        devicesUrl = server.baseUrl() + "users/" + loginToken.userId + "/login-devices"
        // Each triple is destructured into id, display name and authenticated flag; ids d1 and d2
        // and both names come back in the later assertions.
        for ((id, name, authenticated) in listOf(Triple("d1", "Alice's phone", true), Triple("d2", "Office PC", false))) {
            HttpClient.getInstance().post("$devicesUrl?access_token=$token",
                    "{\"id\":\"$id\",\"domain_id\":\"workplus\",\"device_name\":\"$name\",\"device_system_info\":\"Android 14\",\"authenticated\":$authenticated,\"last_login_time\":1700000000000,\"currentAuthenticatedDeviceIds\":[]}")
        }
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * The looper is drained before each check, so a condition met by already queued main-thread
     * work passes without sleeping; after 3000 rounds the method throws instead of returning.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun deviceList(activity: FragmentActivity): RecyclerView {
        val list = activity.requireViewById<RecyclerView>(R.id.rvDeviceList)
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, and the fixed 1000×2000 layout then
        // attaches the bound rows as children.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun devicesAreListedAndOneIsOpened() {
        val manager = Robolectric.buildActivity(LoginDeviceManagerActivity::class.java).setup().get()
        // A count of 2 means both devices posted in setup have arrived from the server.
        waitFor { manager.requireViewById<RecyclerView>(R.id.rvDeviceList).adapter!!.itemCount == 2 }

        val list = deviceList(manager)
        assertEquals("Alice's phone", list.getChildAt(0).findViewById<TextView>(R.id.tvDeviceName).text.toString())
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.tvWithoutAuthLabel).visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.tvWithoutAuthLabel).visibility)

        // Row 1 is the second device; the detail screen is then built from the recorded intent,
        // since starting activities is only recorded here.
        list.getChildAt(1).performClick()
        val detailIntent = shadowOf(manager).nextStartedActivity
        assertEquals(LoginDeviceDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(LoginDeviceDetailActivity::class.java, detailIntent).setup().get()
        assertEquals("Office PC", detail.requireViewById<TextView>(R.id.tvDeviceName).text.toString())
        assertEquals("Android 14", detail.requireViewById<TextView>(R.id.tvDeviceType).text.toString())
    }

    @Test
    fun renamedDeviceIsKeptOnTheServer() {
        val manager = Robolectric.buildActivity(LoginDeviceManagerActivity::class.java).setup().get()
        waitFor { manager.requireViewById<RecyclerView>(R.id.rvDeviceList).adapter!!.itemCount == 2 }
        // Row 0 is d1, which is why the rename is checked later at d1's URL.
        deviceList(manager).getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(LoginDeviceDetailActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()
        detail.requireViewById<View>(R.id.rlDeviceName).performClick()
        val modifyIntent = shadowOf(detail).nextStartedActivity
        assertEquals(LoginDeviceModifyInfoActivity::class.java.name, modifyIntent.component?.className)

        val modify = Robolectric.buildActivity(LoginDeviceModifyInfoActivity::class.java, modifyIntent).setup().get()
        modify.requireViewById<EditText>(R.id.etModify).setText("Work phone")
        // The title bar's right-hand text acts as the save action; the test waits until the screen
        // finishes itself.
        modify.requireViewById<View>(R.id.title_bar_common_right_text).performClick()
        waitFor { modify.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(modify).resultCode)
        // The device record is fetched back from the server, and its text must contain the new
        // name as a JSON field.
        assertTrue(HttpClient.getInstance().get("$devicesUrl/d1?access_token=$token").requestTag.contains("\"device_name\":\"Work phone\""))
    }

    @Test
    fun removedDeviceLeavesTheList() {
        val manager = Robolectric.buildActivity(LoginDeviceManagerActivity::class.java).setup().get()
        waitFor { manager.requireViewById<RecyclerView>(R.id.rvDeviceList).adapter!!.itemCount == 2 }
        // Row 1 is d2, the device whose absence is checked after removal.
        deviceList(manager).getChildAt(1).performClick()
        val detail = Robolectric.buildActivity(LoginDeviceDetailActivity::class.java, shadowOf(manager).nextStartedActivity).setup().get()

        detail.requireViewById<View>(R.id.tvDeleteDevice).performClick()
        // The delete tap shows a confirmation dialog; the latest shown dialog is taken and its
        // tv_bright_color view is clicked to confirm.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_bright_color).performClick()
        waitFor { detail.isFinishing }

        // After removal the server's list still holds d1 but no longer d2.
        val list = HttpClient.getInstance().get("$devicesUrl?access_token=$token").requestTag
        assertTrue(list.contains("d1"))
        assertFalse(list.contains("d2"))
    }

    @Test
    fun newDeviceIsVerifiedThroughTheAccountsMobile() {
        // The second constructor argument is the account's mobile number; when it is present, the
        // verification screen shows it.
        val withMobile = LoginDeviceNeedAuthResult("u1", "13800000000", "alice", "Alice", "secret")
        val auth = Robolectric.buildActivity(LoginDeviceAuthActivity::class.java, LoginDeviceAuthActivity.start(context, withMobile)).setup().get()
        assertEquals("13800000000", auth.requireViewById<TextView>(R.id.tvMobile).text.toString())

        // Without a mobile number, the screen finishes during setup and starts the no-mobile
        // warning screen instead.
        val withoutMobile = LoginDeviceNeedAuthResult("u1", null, "alice", "Alice", "secret")
        val noMobile = Robolectric.buildActivity(LoginDeviceAuthActivity::class.java, LoginDeviceAuthActivity.start(context, withoutMobile)).setup().get()
        assertTrue(noMobile.isFinishing)
        assertEquals(LoginDeviceAuthNoMobileWarnActivity::class.java.name, shadowOf(noMobile).nextStartedActivity.component?.className)
    }
}
