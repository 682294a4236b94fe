/*
 * Seeds a local stub API with a user and three URL rows for card 7 of org1, logs in, then
 * refreshes a list card view for that card and waits for its rows. It checks that a cap of 2 trims
 * the three rows to two, that the card's name becomes the title, and that tapping a row starts the
 * web view activity. The API address and login token go into the app's shared singletons before
 * the view is built and asks for its content. The finally block stops the stub server even when an
 * assertion fails.
 */
package com.selnotro.atwork.modules.workbench.component

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.auth.AuthRequests
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchListCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.velbevan.newland.workplus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A list card fetches its rows from the server, shows at most its cap of them, and a tapped URL
 * row opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class WorkbenchListCard0ViewTest {

    /**
     * Runs queued main-looper work and then checks done, for up to 3000 rounds with a 20 ms pause
     * between them, about a minute in all. On timeout it returns quietly, and the assertions that
     * follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        }
    }

    @Test
    fun fetchedRowsShowUpToTheCapAndATapOpensTheRowsPage() {
        val server = ApiStubServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl()
            BeeWorksManager.getInstance().save(context)
            // Creates the user on the stub so that the token login below has an account to check.
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}")
            val token = (AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson as LoginTokenResponseJSON).loginToken
            LoginUserInfo.getInstance().setLoginToken(context, token)
            val rows = (1..3).joinToString(",") { "{\"title\":\"row$it\",\"event_type\":\"url\",\"event_value\":\"https://a.example/$it\"}" }
            // Stores the three rows as the content of card 7 in org1, which are the id and org
            // code the card below uses.
            HttpClient.getInstance().post(server.baseUrl() + "orgs/org1/workbench-cards/7/content?access_token=" + token.accessToken, "{\"items\":[$rows]}")

            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val cardView = WorkbenchListCard0View(activity)
            activity.setContentView(cardView)
            val card = WorkbenchListCard()
            card.id = 7
            card.orgCode = "org1"
            card.name = "News"
            card.type = WorkbenchCardType.LIST_0
            // With three rows on the server and a cap of 2, the adapter is expected to hold two.
            card.maxShowCount = 2
            cardView.refresh(card)

            val list = cardView.findViewById<RecyclerView>(R.id.rvList)
            // The rows arrive asynchronously, so the test waits until the list has drawn at least
            // one of them.
            idleUntil { list.childCount > 0 }
            assertEquals(2, list.adapter!!.itemCount)
            assertEquals("News", cardView.findViewById<TextView>(R.id.vWorkbenchCommonTitleView).text.toString())

            // Child 1 is the second row, whose event type is url, so the click should start the
            // web view.
            list.getChildAt(1).performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        } finally {
            server.stop()
        }
    }
}
