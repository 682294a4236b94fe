/*
 * Drives the face-login agreement screen under Robolectric against a server started by the test. A
 * user is registered and logged in over HTTP, and the returned login token and basic user info are
 * stored in LoginUserInfo before the screen starts. The screen is launched with a face biz info in
 * its intent, and then the sign row is clicked. The test expects three results: the screen
 * finishes with RESULT_OK, it hands back the same biz info as a result extra, and a later read of
 * the user's agreement from the server shows it confirmed.
 */
package com.selnotro.atwork.facelogin

import android.app.Activity
import android.os.Looper
import android.view.View
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.auth.AuthRequests
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.model.face.FaceBizInfo
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.login.activity.LoginSignAgreementActivity
import com.velbevan.newland.workplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Signing the face-login agreement records it on the server and hands the face info back.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSignAgreementActivityTest {

    @Test
    fun signingRecordsTheAgreementAndReturnsTheFaceInfo() {
        val server = ApiStubServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            // Points the config at the test server and saves it before the first request is made
            // through it.
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl()
            BeeWorksManager.getInstance().save(context)
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}")
            // Logging in with the credentials just registered yields the token whose user id and
            // access token the later steps reuse.
            val token = (AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson as LoginTokenResponseJSON).loginToken
            LoginUserInfo.getInstance().setLoginToken(context, token)
            LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice")

            val bizInfo = FaceBizInfo().apply { bizToken = "biz-1"; userId = token.userId }
            val intent = LoginSignAgreementActivity.newIntent(context, bizInfo)
            val screen = Robolectric.buildActivity(LoginSignAgreementActivity::class.java, intent).setup().get()
            screen.requireViewById<View>(R.id.rl_sign_agreement).performClick()
            // Idles the main looper up to 3000 times with 20 ms sleeps between passes, about 60 s
            // at most, and stops as soon as the screen is finishing, so work posted back after the
            // sign request gets run.
            for (i in 0 until 3000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (screen.isFinishing) break
                Thread.sleep(20)
            }

            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val returned = shadowOf(screen).resultIntent.getParcelableExtra<FaceBizInfo>(LoginSignAgreementActivity.INTENT_FACE_AGREEMENT_INFO)
            assertEquals("biz-1", returned!!.bizToken)
            // Reads the agreement back with the user's access token; the text checked is taken
            // from requestTag, and the assertion shows that text if the check fails.
            val kept = HttpClient.getInstance().get(server.baseUrl() + "users/" + token.userId + "/agreement?access_token=" + token.accessToken).requestTag
            assertTrue(kept, kept.contains("\"confirmed\":true"))
        } finally {
            // Runs in finally so a failed assertion does not leave the server running.
            server.stop()
        }
    }
}
