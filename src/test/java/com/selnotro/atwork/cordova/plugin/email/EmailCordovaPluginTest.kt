package com.selnotro.atwork.cordova.plugin.email

import androidx.appcompat.app.AppCompatActivity
import com.selnotro.atwork.cordova.plugin.PluginCalls
import org.apache.cordova.PluginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The email plug-in answers a page's call with an error while the user may not use email, and
 * refuses a write request it can't read.
 */
@RunWith(RobolectricTestRunner::class)
class EmailCordovaPluginTest {

    private val calls = PluginCalls(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), EmailCordovaPlugin(), "WorkPlus_Email")

    @Test
    fun callsAreRefusedWhileEmailCannotBeUsed() {
        assertTrue(calls.exec("openEmail", "[]"))
        assertTrue(calls.exec("writeEmail", "not json"))
        assertFalse(calls.exec("sendFax", "[]"))

        assertEquals(2, calls.results.size)
        calls.results.forEach { assertEquals(PluginResult.Status.ERROR.ordinal, it.status) }
        assertTrue(calls.results[0].message.contains("\"code\":-1"))
    }
}
