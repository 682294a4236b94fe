/*
 * Tests the face login settings against a local ApiStubServer. Each test registers its own user
 * with extra JSON fields, such as a signed agreement, an existing face token or need_face_bio,
 * which set up the state that each path through the switch starts from. Helpers log in as the
 * login screen would, open the settings page directly or through the biometric group page, and
 * pump the main looper until a condition holds. Camera and password screens are not run; their
 * results come back through receiveResult or onActivityResult. Outcomes are checked through
 * toasts, dialogs, switch states and direct queries to the stub.
 */
package com.selnotro.atwork.modules.biometricAuthentication

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.auth.AuthRequests
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.face.NewLandFaceBioPlugin
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationGroupSettingActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricCameraActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.FaceBioValidPasswordActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.FaceBioSettingActivity
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.velbevan.newland.workplus.R
import com.w6s.newland_lib.NewLandFaceBioPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The face login switch asks for the next step when tapped, and turns on once the face is taken
 * and the server enabled face login.
 */
@RunWith(RobolectricTestRunner::class)
class FaceBioSettingActivityTest {

    /**
     * Each round idles the main looper, checks the condition and then sleeps 20 ms, for up to 3000
     * rounds; it does not fail on timeout, so callers assert afterwards.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        }
    }

    /** Keeps and logs in a user with these fields at the server, and opens the settings on them. */
    private fun openSettings(server: ApiStubServer, username: String, fields: String): FaceBioSettingActivity {
        logIn(server, username, fields)
        val screen = Robolectric.buildActivity(FaceBioSettingActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvSettingList)
        // The list's rows appear only after the screen has loaded, so this waits for the first
        // child.
        idleUntil { list.childCount > 0 }
        return screen
    }

    /** Keeps a user with these fields at the server and logs in as the login screen leaves it. */
    private fun logIn(server: ApiStubServer, username: String, fields: String) {
        val context = RuntimeEnvironment.getApplication()
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl()
        BeeWorksManager.getInstance().save(context)
        // Camera permission is granted up front; the refusal test denies it again after logging
        // in.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        // The fields are spliced in right after the password, so they must be empty or begin with
        // a comma. For example, ",\"login_sign_agreement\":true" for user u gives
        // {"username":"u","password":"secret","login_sign_agreement":true}.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"$username\",\"password\":\"secret\"$fields}")
        val token = (AuthRequests.loginByToken(context, username, "secret", "password", "").responseJson as LoginTokenResponseJSON).loginToken
        LoginUserInfo.getInstance().setLoginToken(context, token)
        // Unlike the other login helpers, this one stores the password "secret" in the basic user
        // info.
        LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "secret", username, "", username)
    }

    /** Opens the face page as the user does: account and security, biometric authentication, face. */
    private fun openFacePage(): FaceBioSettingActivity {
        val group = Robolectric.buildActivity(BiometricAuthenticationGroupSettingActivity::class.java).setup().get()
        val rows = group.requireViewById<RecyclerView>(R.id.rvSettingList)
        rows.measure(0, 0)
        // Layout gives the group list its rows; the second row is the one that leads to the face
        // page.
        rows.layout(0, 0, 1000, 2000)
        rows.getChildAt(1).performClick()
        // The face page is built from the intent that the group page recorded, as the real
        // navigation would start it.
        val screen = Robolectric.buildActivity(FaceBioSettingActivity::class.java, shadowOf(group).nextStartedActivity).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.rvSettingList)
        idleUntil { list.childCount > 0 }
        return screen
    }

    /** Face login enrolled after a wrong, then the right password is on when the page opens again. */
    @Test
    fun aFaceEnrolmentSurvivesReopeningThePage() {
        val server = ApiStubServer.start(0)
        try {
            // This user has signed the agreement but has no face token yet, so enrolment starts
            // from scratch.
            logIn(server, "henry", ",\"login_sign_agreement\":true")
            val screen = openFacePage()
            (screen.requireViewById<RecyclerView>(R.id.rvSettingList).getChildAt(0) as CommonItemView).switchBtn.performClick()
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
            val ask = shadowOf(screen).nextStartedActivity
            val check = Robolectric.buildActivity(FaceBioValidPasswordActivity::class.java, ask).setup().get()
            val input = check.requireViewById<EditText>(R.id.et_input_password)
            // The screen must still be open before each attempt, which shows that the wrong
            // password did not close it.
            for (typed in listOf("wrong", "secret")) {
                assertFalse(check.isFinishing)
                input.setText(typed)
                check.requireViewById<View>(R.id.title_bar_common_right_text).performClick()
            }
            assertEquals(check.getString(R.string.face_bio_password_valid_success), ShadowToast.getTextOfLatestToast())
            // The check screen's own result code is handed back to the settings page as the result
            // of its request.
            shadowOf(screen).receiveResult(ask, shadowOf(check).resultCode, null)
            // the first-time warning, then the camera
            idleUntil { ShadowDialog.getLatestDialog() is AtworkAlertDialog }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_bright_color).performClick()
            val camera = shadowOf(screen).nextStartedActivity
            val photo = File(screen.cacheDir, "face.jpg")
            // A real 64 by 64 JPEG is written, so the photo path returned below points at an image
            // file.
            FileOutputStream(photo).use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("BIO_FACE_PHOTO_PATH", photo.path))
            idleUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.update_face_negative_successful) }

            val rows = openFacePage().requireViewById<RecyclerView>(R.id.rvSettingList)
            // Reopening shows two rows with the switch checked, which means the enrolment was read
            // back as on.
            assertEquals(2, rows.childCount)
            assertTrue((rows.getChildAt(0) as CommonItemView).switchBtn.isChecked)
        } finally {
            server.stop()
        }
    }

    @Test
    fun faceLoginSwitchTurnsOn() {
        val server = ApiStubServer.start(0)
        try {
            val screen = openSettings(server, "alice", "")
            val list = screen.requireViewById<RecyclerView>(R.id.rvSettingList)
            val row = list.getChildAt(0) as CommonItemView
            assertFalse(row.switchBtn.isChecked)

            row.switchBtn.performClick()
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
            assertNotNull(shadowOf(screen).nextStartedActivity)

            // The first fragment receives the camera result directly through onActivityResult with
            // request code 17 and a photo path extra.
            val fragment = screen.supportFragmentManager.fragments[0]
            fragment.onActivityResult(17, Activity.RESULT_OK, Intent().putExtra("BIO_FACE_PHOTO_PATH", "face.jpg"))
            idleUntil { (list.getChildAt(0) as CommonItemView).switchBtn.isChecked }
            assertTrue((list.getChildAt(0) as CommonItemView).switchBtn.isChecked)
            val userId = LoginUserInfo.getInstance().getLoginUserId(screen)
            // The stub's enabled endpoint is queried, and the requestTag text of its response must
            // contain a status of 0.
            val kept = HttpClient.getInstance().get(server.baseUrl() + "users/" + userId + "/face-bio/enabled?access_token=" + LoginUserInfo.getInstance().getLoginUserAccessToken(screen)).requestTag
            assertTrue(kept, kept.contains("\"status\":0"))
        } finally {
            server.stop()
        }
    }

    /**
     * A user with a face film who signed the agreement goes from the switch to the face check,
     * which the NewLand plug-in answers: no liveness engine; the loading dialog closes.
     */
    @Test
    fun faceLoginSwitchReachesTheFaceCheck() {
        val server = ApiStubServer.start(0)
        try {
            val screen = openSettings(server, "frank", ",\"face_bio_token\":\"film-1\",\"login_sign_agreement\":true")
            val row = screen.requireViewById<RecyclerView>(R.id.rvSettingList).getChildAt(0) as CommonItemView
            row.switchBtn.performClick()
            // the face check's loading dialog is the one that can't be cancelled
            val loading = { ShadowDialog.getLatestDialog()?.takeUnless { shadowOf(it).isCancelable } }
            // The == false test needs the dialog to exist and also to have closed; a null dialog
            // does not end the wait.
            idleUntil { loading()?.isShowing == false }

            // The registered face plug-in must be a NewLandFaceBioPresenter for the face check to
            // be reached.
            assertTrue(PluginRegistry.getPlugin<NewLandFaceBioPlugin.INewLandFaceBio>(NewLandFaceBioPlugin.INewLandFaceBio::class.java) is NewLandFaceBioPresenter)
            assertFalse(loading()!!.isShowing)
            // No activity is started on this path.
            assertNull(shadowOf(screen).nextStartedActivity)
        } finally {
            server.stop()
        }
    }

    /** Refusing the camera to the face check closes the loading dialog that can't be cancelled. */
    @Test
    fun refusingTheCameraClosesTheFaceCheckLoading() {
        val server = ApiStubServer.start(0)
        try {
            val screen = openSettings(server, "ivan", ",\"face_bio_token\":\"film-1\",\"need_face_bio\":true,\"login_sign_agreement\":true")
            // Denying the camera after login leaves the face check with a permission request that
            // will be refused.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
            (screen.requireViewById<RecyclerView>(R.id.rvSettingList).getChildAt(0) as CommonItemView).switchBtn.performClick()
            // True while any shown dialog that cannot be cancelled is still showing.
            val loading = { ShadowDialog.getShownDialogs().any { it.isShowing && !shadowOf(it).isCancelable } }
            // Waits both for the permission request and for the loading dialog, so the denial
            // below arrives while the loading is showing.
            idleUntil { shadowOf(screen).lastRequestedPermission != null && loading() }
            assertTrue(loading())

            val asked = shadowOf(screen).lastRequestedPermission
            // The denial is delivered through the same callback that the system would use, with
            // the request code and permissions of the request that was made.
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(loading())
        } finally {
            server.stop()
        }
    }

    /** A new face taken for the change-face row is uploaded, and the server's film token kept. */
    @Test
    fun aChangedFaceIsUploaded() {
        val server = ApiStubServer.start(0)
        try {
            val screen = openSettings(server, "grace", ",\"face_bio_token\":\"film-1\",\"need_face_bio\":true,\"login_sign_agreement\":true")
            val list = screen.requireViewById<RecyclerView>(R.id.rvSettingList)
            // With a face token on file the list has two rows, and the second one changes the
            // face.
            assertEquals(2, list.childCount)
            list.getChildAt(1).performClick()
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
            val camera = shadowOf(screen).nextStartedActivity
            assertEquals(BiometricCameraActivity::class.java.name, camera.component!!.className)

            val photo = File(screen.cacheDir, "face.jpg")
            FileOutputStream(photo).use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("BIO_FACE_PHOTO_PATH", photo.path))
            // Any toast ends the wait; the next line then checks that it is the success message.
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(screen.getString(R.string.update_face_negative_successful), ShadowToast.getTextOfLatestToast())
            val userId = LoginUserInfo.getInstance().getLoginUserId(screen)
            val film = HttpClient.getInstance().get(server.baseUrl() + "users/" + userId + "/face-bio?access_token=" + LoginUserInfo.getInstance().getLoginUserAccessToken(screen)).requestTag
            // The stub's face-bio record for the user must now contain a token field.
            assertTrue(film, film.contains("\"token\""))
        } finally {
            server.stop()
        }
    }
}
