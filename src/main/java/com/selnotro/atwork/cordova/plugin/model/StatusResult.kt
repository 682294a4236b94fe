/*
 * Bare status payload whose "status" defaults to -1 when not given.
 */
package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

class StatusResult(@SerializedName("status") val status: Int = -1)
