package com.selnotro.atwork.modules.biometricAuthentication

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.auth.AuthRequests
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.biometricAuthentication.activity.FaceBioSettingActivity
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.velbevan.newland.workplus.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The face login switch asks for the next step when tapped, and turns on once the face is taken
 * and the server enabled face login.
 */
@RunWith(RobolectricTestRunner::class)
class FaceBioSettingActivityTest {

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        }
    }

    @Test
    fun faceLoginSwitchTurnsOn() {
        val server = ApiStubServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl()
            BeeWorksManager.getInstance().save(context)
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}")
            val token = (AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson as LoginTokenResponseJSON).loginToken
            LoginUserInfo.getInstance().setLoginToken(context, token)
            LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice")

            val screen = Robolectric.buildActivity(FaceBioSettingActivity::class.java).setup().get()
            val list = screen.requireViewById<RecyclerView>(R.id.rvSettingList)
            idleUntil { list.childCount > 0 }
            val row = list.getChildAt(0) as CommonItemView
            assertFalse(row.switchBtn.isChecked)

            row.switchBtn.performClick()
            idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
            assertNotNull(shadowOf(screen).nextStartedActivity)

            val fragment = screen.supportFragmentManager.fragments[0]
            fragment.onActivityResult(17, Activity.RESULT_OK, Intent().putExtra("BIO_FACE_PHOTO_PATH", "face.jpg"))
            idleUntil { (list.getChildAt(0) as CommonItemView).switchBtn.isChecked }
            assertTrue((list.getChildAt(0) as CommonItemView).switchBtn.isChecked)
            val kept = HttpClient.getInstance().get(server.baseUrl() + "users/" + token.userId + "/face-bio/enabled?access_token=" + token.accessToken).requestTag
            assertTrue(kept, kept.contains("\"status\":0"))
        } finally {
            server.stop()
        }
    }
}
