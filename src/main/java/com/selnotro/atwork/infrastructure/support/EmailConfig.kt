/*
 * Picks an email mode from an integer property and keeps K9_V0 when the key is absent.
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

class EmailConfig : BaseFlag() {

    var mode = Mode.K9_V0
        private set

    fun readProperties(pro: Properties) {
        val modeRaw = pro.getProperty("EMAIL_CONFIG_MODE")

        if(modeRaw != null) {
            // toInt throws NumberFormatException on non-numeric text.
            mode = Mode.fromValue(modeRaw.toInt())
        }
    }

    enum class Mode {
        K9_V0,
        K9_V1,
        SYSTEM;

        companion object {

            /**
             * Only codes 0, 1 and 10 map to distinct modes; any other number, e.g. 5, falls back
             * to K9_V0.
             */
            fun fromValue(value: Int) = when(value) {
                0 -> K9_V0
                1 -> K9_V1
                10 -> SYSTEM
                else -> K9_V0
            }
        }
    }
}
