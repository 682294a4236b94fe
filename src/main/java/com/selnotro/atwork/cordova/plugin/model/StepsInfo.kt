/*
 * Mutable holder for "steps" as a Long and "distances" kept as text.
 */
package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

class StepsInfo {
    @SerializedName("steps")
    var steps: Long = 0

    @SerializedName("distances")
    var distances: String = ""
}
