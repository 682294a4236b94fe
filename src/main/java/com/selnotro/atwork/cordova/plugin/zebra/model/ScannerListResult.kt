/*
 * Wraps ZebraManager's scanner list under the key scanner_info_result.
 */
package com.selnotro.atwork.cordova.plugin.zebra.model

import com.google.gson.annotations.SerializedName

class ScannerListResult(
    @SerializedName("scanner_info_result") private val scannerInfoResult: List<Any>
)
