/*
 * Reads the step count for the current time from the bound step service and passes it to the
 * supplied callback.
 */
package com.velbevan.workplus.stepCounter

import com.today.step.lib.ISportStepInterface

internal class CurrentTimeStepCallback(
    private val getStepCount: (count: Int) -> Unit,
) : (ISportStepInterface) -> Unit {

    override fun invoke(stepInterface: ISportStepInterface) {
        val currentStepCount = stepInterface.currentTimeSportStep
        getStepCount.invoke(currentStepCount)
    }
}
