/*
 * Starts a stub server, registers and logs in a user, and opens FeedbackActivity. The test types
 * text into the feedback field and clicks the title bar's right text. It then idles the main
 * looper until the screen is finishing, for up to about 60 seconds. Last, it reads the stub's
 * stored feedbacks to check that the text and the user name were sent.
 */
package com.selnotro.atwork.modules.aboutatwork

import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.auth.AuthRequests
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.aboutatwork.activity.FeedbackActivity
import com.velbevan.newland.workplus.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Feedback typed by the user reaches the server with the user's name.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun feedbackIsSentToTheServer() {
        val server = ApiStubServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl()
            BeeWorksManager.getInstance().save(context)
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}")
            val token = (AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson as LoginTokenResponseJSON).loginToken
            LoginUserInfo.getInstance().setLoginToken(context, token)
            // The last argument, "alice", is the name the assertion below expects in the sent
            // feedback, not the display name "Alice".
            LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice")

            val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
            screen.requireViewById<EditText>(R.id.feedback_edit).setText("The login is quick")
            // The right-hand title text acts as the send button.
            screen.requireViewById<View>(R.id.title_bar_common_right_text).performClick()
            // Each round idles first and then checks, so a send that completes within one idle
            // breaks out without sleeping.
            for (i in 0 until 3000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (screen.isFinishing) break
                Thread.sleep(20)
            }

            assertTrue(screen.isFinishing)
            // The stub's stored feedbacks come back as the raw body in requestTag.
            val kept = HttpClient.getInstance().get(server.baseUrl() + "feedbacks?access_token=" + token.accessToken).requestTag
            // The body is the assertion message, so a failure shows what the server actually kept.
            assertTrue(kept, kept.contains("\"feedback\":\"The login is quick\"") && kept.contains("\"name\":\"alice\""))
        } finally {
            server.stop()
        }
    }
}
