/*
 * Server reply whose nullable result carries the user's personal settings, such as chat settings.
 */
package com.selnotro.atwork.api.sdk.configSetting.userSetting.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName

data class UserConfigSettingsResponse(
    @SerializedName("result") val result: UserConfigSettings? = null
): BasicResponseJSON()
