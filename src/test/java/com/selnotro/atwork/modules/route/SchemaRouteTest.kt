package com.selnotro.atwork.modules.route

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.deeplink.TabSelectAction
import com.selnotro.atwork.modules.route.manager.RouteFactory
import com.selnotro.atwork.modules.route.manager.SchemaRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Links of the app's scheme reach the action that their host names; other links are left to the
 * caller (a web view opens them).
 */
@RunWith(RobolectricTestRunner::class)
class SchemaRouteTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun tabLinkSelectsTheNamedTab() {
        val selected = ArrayList<String?>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                selected.add(intent.getStringExtra("data_tab"))
            }
        }, IntentFilter("action_select_tab"))

        assertTrue(SchemaRouter.route(context, Uri.parse("workplus://tab?tabSelect=Contact")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Contact"), selected)
    }

    @Test
    fun hostAndSchemeDecideTheAction() {
        assertTrue(RouteFactory.produce(Uri.parse("WorkPlus://TAB?tabSelect=App")) is TabSelectAction)
        assertNull(RouteFactory.produce(Uri.parse("https://tab.example/?tabSelect=App")))
        assertNull(RouteFactory.produce(Uri.parse("workplus://unknown/path")))
        assertFalse(SchemaRouter.route(context, Uri.parse("http://example.org/page")))
    }
}
