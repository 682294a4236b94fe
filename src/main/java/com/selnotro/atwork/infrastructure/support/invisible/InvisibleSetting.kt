/*
 * parse replaces this object's state with one configuration entry. It takes the category, clears
 * the list and adds one W6sSetting per name, so repeated calls never pile up entries.
 */
package com.selnotro.atwork.infrastructure.support.invisible

import com.selnotro.atwork.infrastructure.beeworks.settingPage.BeeWorksInvisibleSetting
import com.selnotro.atwork.infrastructure.model.settingPage.W6sSetting

/**
 * The settings-page items of one category that the configuration hides, by name.
 */
class InvisibleSetting {

    var category: String = ""
        private set

    private val settings = ArrayList<W6sSetting>()

    fun parse(setting: BeeWorksInvisibleSetting) {
        category = setting.category
        settings.clear()
        setting.names.forEach { settings.add(W6sSetting(it)) }
    }

    /**
     * Returns the live backing list, so a later parse changes what earlier callers see.
     */
    fun getSettings(): List<W6sSetting> = settings
}
