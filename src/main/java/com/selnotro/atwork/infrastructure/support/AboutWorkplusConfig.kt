/*
 * Holds one flag, needIntroFriends, which defaults to true and changes only when readProperties
 * finds its key.
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

class AboutWorkplusConfig : BaseFlag() {

    var needIntroFriends = true
        private set

    fun readProperties(pro: Properties) {
        pro.getProperty("ABOUT_WORKPLUS_NEED_INTRO_FRIENDS")?.apply {
            needIntroFriends = toBoolean()
        }
    }
}
