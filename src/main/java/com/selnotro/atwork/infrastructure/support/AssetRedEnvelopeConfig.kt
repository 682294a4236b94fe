/*
 * Holds asset and red-envelope settings with fixed defaults. readProperties overrides only helpDoc
 * and redEnvelopeEnabled; the timeout, size, retry and help URL values always keep their initial
 * values.
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

class AssetRedEnvelopeConfig : BaseFlag() {

    var timeoutSeconds = 600
        private set

    var maxFileSize = 100000L
        private set

    var maxRetries = 5
        private set

    var helpDoc = ""
        private set

    var helpUrl = "https://csmobile.alipay.com/detailSolution.htm?knowledgeType=1&scene=dd_gdwt&questionId=201602063554"
        private set


    var redEnvelopeEnabled = false
        private set

    fun readProperties(pro: Properties) {
        pro.getProperty("ASSET_CONFIG_HELP_DOC")?.apply {
            helpDoc = this
        }

        // A missing key keeps the previous value, and any text other than a case-insensitive
        // "true" gives false.
        pro.getProperty("RED_ENVELOPE_ENABLE")?.apply {

            redEnvelopeEnabled = toBoolean()
        }
    }
}
