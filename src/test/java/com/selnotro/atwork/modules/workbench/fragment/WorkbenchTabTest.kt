/*
 * Runs the full main screen against a stub API. It creates and logs in a user, sets org2 as the
 * current organisation, and seeds that organisation's workbench with three cards, one banner
 * advertisement and the rows of one list card. After opening the workbench tab it waits for the
 * cards to render. It then checks that only two cards appear, that the banner carries the seeded
 * advertisement, and that the list card shows its name and its single row. All of this is seeded
 * on the server and in the shared singletons before MainActivity starts.
 */
package com.selnotro.atwork.modules.workbench.fragment

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ApiStubServer
import com.selnotro.atwork.api.sdk.auth.AuthRequests
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.main.helper.MainSessionHelper
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchBannerCardContent
import com.selnotro.atwork.modules.workbench.component.WorkbenchBannerCardView
import com.selnotro.atwork.modules.workbench.component.WorkbenchListCard0View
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
 * After login, the main screen's workbench tab shows the current organisation's workbench cards
 * that the server gives, less those hidden by default: a banner card with its organisation's
 * advertisements, a list card with its fetched rows.
 */
@RunWith(RobolectricTestRunner::class)
class WorkbenchTabTest {

    /**
     * Bounded wait: up to 3000 rounds of running main-looper work and sleeping 20 ms, ending early
     * once done holds.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 3000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        }
    }

    @Test
    fun workbenchTabShowsTheServedCards() {
        val server = ApiStubServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl()
            BeeWorksManager.getInstance().save(context)
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"bob\",\"password\":\"secret\"}")
            val token = (AuthRequests.loginByToken(context, "bob", "secret", "password", "").responseJson as LoginTokenResponseJSON).loginToken
            LoginUserInfo.getInstance().setLoginToken(context, token)
            // Matches the org2 used in every seeded URL and card.
            AppSettings2.getInstance().setCurrentOrgCode(context, "org2")
            // Card 6 sets show_by_default to false, so of the three cards only 4 and 5 are
            // expected on screen.
            val cards = "{\"id\":4,\"type\":\"banner\",\"org_code\":\"org2\"},{\"id\":5,\"type\":\"list_0\",\"name\":\"Notices\",\"org_code\":\"org2\"}," +
                "{\"id\":6,\"type\":\"list_0\",\"name\":\"Off\",\"org_code\":\"org2\",\"show_by_default\":false}"
            HttpClient.getInstance().post(server.baseUrl() + "orgs/org2/workbench?access_token=" + token.accessToken,
                "{\"workbench\":{\"id\":1,\"org_code\":\"org2\"},\"cards\":[$cards]}")
            // workbench_card_id 4 ties this advertisement to the banner card with id 4.
            HttpClient.getInstance().post(server.baseUrl() + "orgs/org2/advertisements?access_token=" + token.accessToken,
                "{\"id\":\"ad1\",\"media_id\":\"m1\",\"workbench_card_id\":\"4\",\"kind\":\"BANNER\"}")
            HttpClient.getInstance().post(server.baseUrl() + "orgs/org2/workbench-cards/5/content?access_token=" + token.accessToken,
                "{\"items\":[{\"title\":\"notice1\",\"event_type\":\"url\",\"event_value\":\"https://a.example/1\"}]}")

            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val tabs = main.findViewById<LinearLayout>(R.id.main_tab_bar)
            // Clicks the tab-bar child at the workbench tab's position in TABS, so the index
            // follows the tab order instead of being fixed here.
            tabs.getChildAt(MainSessionHelper.TABS.indexOf(MainSessionHelper.TAB_WORKBENCH)).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = main.selectedFragment as WorkbenchFragment
            // The fragment's root view is itself the card list, so its children are the card
            // views.
            val list = fragment.requireView() as RecyclerView
            // Waits until both cards are on screen and the list card's inner list has drawn its
            // fetched row.
            idleUntil { list.childCount > 1 && (list.getChildAt(1).findViewById<RecyclerView>(R.id.rvList).childCount > 0) }

            // Two children, not three: the card hidden by default is left out.
            assertEquals(2, list.childCount)
            val banner = list.getChildAt(0) as WorkbenchBannerCardView
            assertEquals("m1", (banner.workbenchCard.content as WorkbenchBannerCardContent).advertisements.single().mMediaId)
            val card = list.getChildAt(1) as WorkbenchListCard0View
            assertEquals("Notices", card.findViewById<TextView>(R.id.vWorkbenchCommonTitleView).text.toString())
            assertTrue(card.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount == 1)
        } finally {
            server.stop()
        }
    }
}
