/*
 * Pairs "total_count" with "records", a String, so records serialize as one string value.
 */
package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

class RecordListResponse(@field:SerializedName("total_count") private val totalCount: Int, @field:SerializedName("records") private val recordListStr: String)
