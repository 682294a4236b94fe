package com.selnotro.atwork.infrastructure.plugin.step

import android.app.Application
import android.content.Context
import com.selnotro.atwork.infrastructure.model.OpenDoorResult
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

/**
 * Step-counter plug-in: today's step count and the daily step lists, each handed to the given
 * function once the step service answers.
 */
interface IStepCounterPlugin : WorkplusPlugin {

    fun init(application: Application)

    fun getCurrentTimeSportStep(context: Context, getStepCount: (count: Int) -> Unit)

    fun getTodaySportStepArray(context: Context, getStepArray: (stepArray: MutableList<OpenDoorResult.StepData>?) -> Unit)

    fun getTodaySportStepArrayByDate(context: Context, date: String, getStepArray: (stepArray: MutableList<OpenDoorResult.StepData>?) -> Unit)

    fun getTodaySportStepArrayByStartDateAndDays(context: Context, date: String, days: Int, getStepArray: (stepArray: MutableList<OpenDoorResult.StepData>?) -> Unit)
}
