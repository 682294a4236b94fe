/*
 * Seeds two days of counts in the "today_step" preferences and binds the step service so that any
 * bind to its component reaches it. It then loads the plugin through the registry by class name
 * and asks it for two days from the first seeded day. The answer comes through a callback, so the
 * main looper is idled before the checks read it.
 */
package com.velbevan.workplus.stepCounter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.selnotro.atwork.infrastructure.model.OpenDoorResult
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.step.IStepCounterPlugin
import com.today.step.lib.TodayStepService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The step counter as the app loads it by name: its counts come from the bound step service.
 */
@RunWith(RobolectricTestRunner::class)
class StepCounterPluginTest {

    @Test
    fun theCountsOfADayComeFromTheStepService() {
        val app = RuntimeEnvironment.getApplication()
        // apply() updates the in-memory preferences at once, so the counts are readable before the
        // service is set up.
        app.getSharedPreferences("today_step", Context.MODE_PRIVATE).edit()
            .putInt("2026-12-13", 4200).putInt("2026-12-14", 812).apply()
        val service = Robolectric.setupService(TodayStepService::class.java)
        // Robolectric has no real service binding; this maps the service's component to the binder
        // its onBind returns, so a bindService call to that component receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TodayStepService::class.java), service.onBind(Intent()))

        PluginRegistry.registerPlugin("com.velbevan.workplus.stepCounter.StepCounterPlugin")
        val plugin = PluginRegistry.getPlugin<IStepCounterPlugin>(IStepCounterPlugin::class.java)

        var days: List<OpenDoorResult.StepData>? = null
        // Asking for 2 days from the first seeded day should give one entry per day, in order:
        // 4200, then 812.
        plugin.getTodaySportStepArrayByStartDateAndDays(app, "2026-12-13", 2) { days = it }
        // Idling runs whatever the call posted to the main thread, so the callback has set days
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, days!!.size)
        assertEquals(4200L, days!![0].stepNum)
        assertEquals(812L, days!![1].stepNum)
    }
}
