/*
 * Fetches step records for a run of days starting at a given date, parses the returned JSON with
 * Gson and passes the list to the callback.
 */
package com.velbevan.workplus.stepCounter

import com.selnotro.atwork.infrastructure.model.OpenDoorResult
import com.google.gson.Gson
import com.today.step.lib.ISportStepInterface

internal class StepArrayByRangeCallback(
    private val date: String,
    private val days: Int,
    private val getStepArray: (MutableList<OpenDoorResult.StepData>?) -> Unit
) : (ISportStepInterface) -> Unit {

    override fun invoke(stepInterface: ISportStepInterface) {

        // The date and day count go to the service unchanged.
        val stepArrayStr = stepInterface.getTodaySportStepArrayByStartDateAndDays(date, days)

        val gson = Gson()
        val stepData: MutableList<OpenDoorResult.StepData> = gson.fromJson(
            stepArrayStr, StepArrayByRangeTypeToken().type)

        getStepArray.invoke(stepData)
    }

}
