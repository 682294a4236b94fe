/*
 * Server reply whose result wraps the list of per-conversation settings.
 */
package com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

data class ConversionConfigSettingsResponse(
    @SerializedName("result") val result: ConversionSettingsResponseResult? = null
): BasicResponseJSON()
