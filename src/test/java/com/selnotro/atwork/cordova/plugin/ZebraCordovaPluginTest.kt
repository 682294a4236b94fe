/*
 * Calls the scanner plug-in directly through PluginCalls on a bare activity, with no web page.
 * JUnit builds a new test instance for each test method, so each test gets a fresh plug-in and an
 * empty results list.
 */
package com.selnotro.atwork.cordova.plugin

import androidx.appcompat.app.AppCompatActivity
import com.selnotro.atwork.cordova.plugin.zebra.ZebraCordovaPlugin
import org.apache.cordova.PluginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The scanner plug-in's actions as a page calls them.
 */
@RunWith(RobolectricTestRunner::class)
class ZebraCordovaPluginTest {

    private val calls = PluginCalls(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get(), ZebraCordovaPlugin(), "Zebra")

    @Test
    fun disconnectWithUnreadableArgumentsAnswersAnError() {
        // Unreadable arguments still count as a handled action: execute returns true and the error
        // goes back through the callback.
        assertTrue(calls.exec("disconnect", "not json"))

        assertEquals(1, calls.results.size)
        assertEquals(PluginResult.Status.ERROR.ordinal, calls.results[0].status)
    }

    @Test
    fun unknownActionIsRefused() {
        // An unknown action returns false and sends nothing.
        assertFalse(calls.exec("print", "{}"))
        assertTrue(calls.results.isEmpty())
    }
}
