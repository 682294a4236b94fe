/*
 * Reads today's step records from the step service as a JSON string, parses them with Gson into a
 * StepData list and passes it to the callback.
 */
package com.velbevan.workplus.stepCounter

import com.selnotro.atwork.infrastructure.model.OpenDoorResult
import com.google.gson.Gson
import com.today.step.lib.ISportStepInterface

internal class TodayStepArrayCallback(
    private val getStepArray: (MutableList<OpenDoorResult.StepData>?) -> Unit
) : (ISportStepInterface) -> Unit {

    override fun invoke(stepInterface: ISportStepInterface) {

        val todayStepArrayStr = stepInterface.todaySportStepArray

        val gson = Gson()
        val stepData: MutableList<OpenDoorResult.StepData> = gson.fromJson(
            todayStepArrayStr, StepArrayTypeToken().type)

        getStepArray.invoke(stepData)
    }

}
