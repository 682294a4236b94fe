package com.selnotro.atwork.infrastructure.model.scan

import com.google.gson.annotations.SerializedName

class ScanResult {
    /**
     * Stays -1 when the JSON has no event key.
     */
    @SerializedName("event")
    var event = -1
    @SerializedName("scanner_id")
    var scannerId: Int? = null
    @SerializedName("result")
    var result: ScanResultData? = null

    class ScanResultData(
        @SerializedName("data")
        var data: String? = null
    )
}
