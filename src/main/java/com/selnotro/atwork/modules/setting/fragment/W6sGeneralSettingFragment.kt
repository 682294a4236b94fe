/*
 * Fills the shared settings list with two groups: language and text size in the first, the
 * discussion helper and the web page float buttons in the second. Each row opens its own settings
 * screen through the intent that screen's createIntent gives.
 */
package com.selnotro.atwork.modules.setting.fragment

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.setting.activity.DiscussionShieldHelperSettingActivity
import com.selnotro.atwork.modules.setting.activity.LanguageSettingActivity
import com.selnotro.atwork.modules.setting.activity.TextSizeSettingActivity
import com.selnotro.atwork.modules.setting.activity.WebviewFloatActionSettingActivity
import com.selnotro.atwork.modules.setting.adapter.W6sGeneralSettingItemViewHolder

/**
 * General settings: language, text size, the discussion helper and the web page float buttons.
 */
class W6sGeneralSettingFragment : W6sSettingListFragment<W6sGeneralSettingItemViewHolder>() {

    override val titleRes = R.string.common_general

    /**
     * Each inner list is one group. The string ids name the rows and are also the keys that
     * onSettingClick matches.
     */
    override fun settingGroups() = listOf(
            listOf(R.string.language_setting, R.string.text_size),
            listOf(R.string.discussion_shield_helper, R.string.webview_float_action_helper))

    override fun createHolder(itemView: CommonItemView) = W6sGeneralSettingItemViewHolder(itemView)

    override fun itemViewOf(holder: W6sGeneralSettingItemViewHolder) = holder.commonItemView

    override fun onSettingClick(setting: Int) {
        val context = requireContext()
        // The when has no else branch, so an id not listed here is ignored.
        when (setting) {
            R.string.language_setting -> startActivity(LanguageSettingActivity.createIntent(context))
            R.string.text_size -> startActivity(TextSizeSettingActivity.createIntent(context))
            R.string.discussion_shield_helper -> startActivity(DiscussionShieldHelperSettingActivity.createIntent(context))
            R.string.webview_float_action_helper -> startActivity(WebviewFloatActionSettingActivity.createIntent(context))
        }
    }
}
