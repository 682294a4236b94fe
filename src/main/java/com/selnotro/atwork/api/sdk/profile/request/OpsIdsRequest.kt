/*
 * Gson request body that pairs an ops name with a list of ids.
 */
package com.selnotro.atwork.api.sdk.profile.request

import com.google.gson.annotations.SerializedName

class OpsIdsRequest(@SerializedName("ops") var ops: String, @SerializedName("ids")var ids: MutableList<String>)
