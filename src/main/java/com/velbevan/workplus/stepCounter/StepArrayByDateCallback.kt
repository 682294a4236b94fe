/*
 * Fetches step records for one date from the step service as JSON, parses them with Gson into a
 * StepData list and hands the list to the callback.
 */
package com.velbevan.workplus.stepCounter

import com.selnotro.atwork.infrastructure.model.OpenDoorResult
import com.google.gson.Gson
import com.today.step.lib.ISportStepInterface

internal class StepArrayByDateCallback(
    private val date: String,
    private val getStepArray: (MutableList<OpenDoorResult.StepData>?) -> Unit
) : (ISportStepInterface) -> Unit {

    override fun invoke(stepInterface: ISportStepInterface) {

        val stepArrayStr = stepInterface.getTodaySportStepArrayByDate(date)

        val gson = Gson()
        // The type token keeps the list element type so Gson builds StepData items.
        val stepData: MutableList<OpenDoorResult.StepData> = gson.fromJson(
            stepArrayStr, StepArrayByDateTypeToken().type)

        getStepArray.invoke(stepData)
    }

}
