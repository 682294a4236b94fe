package com.selnotro.atwork.cordova.plugin.zebra.model

import com.google.gson.annotations.SerializedName

/**
 * Argument of generatePairBarcode: the bluetooth address that the scanner is to pair with.
 */
class PairBarcodeRequest(
    @SerializedName("pair_info") val pairInfo: String = ""
)
