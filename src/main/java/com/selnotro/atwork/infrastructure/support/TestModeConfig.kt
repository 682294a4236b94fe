/*
 * Reports test mode from the TEST_MODE property, but forces it on while
 * BaseApplicationLike.sIsDebug is set.
 */
package com.selnotro.atwork.infrastructure.support

import com.selnotro.atwork.infrastructure.BaseApplicationLike
import java.util.Properties

class TestModeConfig : BaseFlag() {

    var testMode = false
        get() {
            // While sIsDebug is true, the stored field is ignored, so reading false from
            // properties cannot turn test mode off.
            return BaseApplicationLike.sIsDebug || field
        }
        private set


    fun readProperties(pro: Properties) {

        pro.getProperty("TEST_MODE")?.apply {
            testMode = toBoolean()
        }

    }
}
