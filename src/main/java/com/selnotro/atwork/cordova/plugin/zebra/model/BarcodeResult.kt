package com.selnotro.atwork.cordova.plugin.zebra.model

import com.google.gson.annotations.SerializedName

/**
 * Either field may be null when no pair barcode is generated.
 */
class BarcodeResult(
    @SerializedName("result") private val result: String? = null,
    @SerializedName("result_image") private val resultImage: String? = null
)
