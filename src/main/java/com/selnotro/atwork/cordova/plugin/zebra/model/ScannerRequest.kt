/*
 * Scanner id for connect and disconnect, defaulting to -1 in Kotlin.
 */
package com.selnotro.atwork.cordova.plugin.zebra.model

import com.google.gson.annotations.SerializedName

class ScannerRequest(
    @SerializedName("scanner_id") val scannerId: Int = -1
)
