/*
 * Routes app-scheme links from a bare activity through SchemaRouter and checks the intent each one
 * starts. For one link it checks only which handler RouteFactory chooses.
 */
package com.selnotro.atwork.modules.route

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.selnotro.atwork.modules.aboutatwork.activity.FeedbackActivity
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.modules.route.manager.RouteFactory
import com.selnotro.atwork.modules.route.manager.SchemaRouter
import com.selnotro.atwork.modules.search.activity.NewSearchActivity
import com.selnotro.atwork.route.action.AppRouteHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each host of the app's scheme opens the screen its action names.
 */
@RunWith(RobolectricTestRunner::class)
class RouteActionsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Fails unless the router reports the link handled, then takes the intent it started off the
     * activity's queue.
     */
    private fun route(link: String): Intent {
        assertTrue(SchemaRouter.route(activity, Uri.parse(link)))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun webLinkOpensItsPageInTheWebHost() {
        // Encoding keeps the target's own ? and = inside the url parameter, so the web action gets
        // back the whole address with its query.
        val started = route("workplus://web?url=" + Uri.encode("https://host.test/page?a=1"))

        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        val action = started.getParcelableExtra<WebViewControlAction>(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)!!
        assertEquals("https://host.test/page?a=1", action.url)
    }

    @Test
    fun appLinkWithAPathOpensThatScreen() {
        assertEquals(FeedbackActivity::class.java.name, route("workplus://app/me/feedback").component?.className)
        // Only the handler chosen for an id query is checked here; nothing is started.
        assertTrue(RouteFactory.produce(Uri.parse("workplus://app?id=mail")) is AppRouteHandler)
    }

    @Test
    fun searchLinkOpensSearch() {
        assertEquals(NewSearchActivity::class.java.name, route("workplus://search").component?.className)
    }
}
