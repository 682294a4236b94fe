/*
 * Calls the usage-log plug-in's actions the way a web page would, through PluginCalls. The plug-in
 * answers today's usage asynchronously, so the test polls for that result. A log request whose
 * arguments have no type gets an immediate error with code -1.
 */
package com.selnotro.atwork.cordova.plugin

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.selnotro.atwork.cordova.plugin.eventLog.EventLogPlugin
import org.apache.cordova.PluginResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The usage-log plug-in's actions as a page calls them.
 */
@RunWith(RobolectricTestRunner::class)
class EventLogPluginTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh activity and
     * plug-in.
     */
    private val calls = PluginCalls(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), EventLogPlugin(), "EventLog")

    /**
     * Idles the main looper every 20 ms for up to 60 s until count results exist; on timeout it
     * just returns, and the index read that follows then fails.
     */
    private fun awaitResults(count: Int) {
        val end = System.currentTimeMillis() + 60_000
        while (calls.results.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun todaysUseIsAnsweredFromTheLogAndARequestWithoutTypeIsRefused() {
        assertTrue(calls.exec("getTodayUseDuration", "[]"))
        awaitResults(1)
        assertEquals(PluginResult.Status.OK.ordinal, calls.results[0].status)

        // The arguments hold only from and to, with no type, so the refusal comes back at once and
        // can be read without waiting.
        assertTrue(calls.exec("getEventLogs", "{\"from\":0,\"to\":1}"))
        assertEquals(PluginResult.Status.ERROR.ordinal, calls.results[1].status)
        assertEquals(-1, JSONObject(calls.results[1].message).getInt("code"))
    }
}
