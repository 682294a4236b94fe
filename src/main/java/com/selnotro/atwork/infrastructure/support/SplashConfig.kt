/*
 * Holds two splash screen flags. readProperties overrides each one only when its key is present,
 * so otherwise the defaults false and true stay.
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

class SplashConfig : BaseFlag() {

    var pureImgBg = false
        private set

    var needCompanyUrl = true
        private set

    fun readProperties(pro: Properties) {
        pro.getProperty("SPLASH_PURE_IMG_BG")?.apply {
            pureImgBg = toBoolean()
        }

        pro.getProperty("SPLASH_NEED_COMPANY_URL")?.apply {
            needCompanyUrl = toBoolean()
        }
    }
}
