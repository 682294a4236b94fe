/*
 * Gives Gson the full list element type, which generic erasure would lose.
 */
package com.velbevan.workplus.stepCounter

import com.selnotro.atwork.infrastructure.model.OpenDoorResult
import com.google.gson.reflect.TypeToken

class StepArrayByRangeTypeToken : TypeToken<List<OpenDoorResult.StepData>>() {
}
