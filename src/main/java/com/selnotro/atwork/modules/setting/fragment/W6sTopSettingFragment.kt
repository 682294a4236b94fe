/*
 * Supplies the base list fragment with the page title, the groups of rows (each row a string
 * resource id), the holder for each row's view, and the action for a tapped row, which opens the
 * settings screen matching that id.
 */
package com.selnotro.atwork.modules.setting.fragment

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.setting.activity.MessagePushSettingActivity
import com.selnotro.atwork.modules.setting.activity.W6sAccountAndSecureSettingActivity
import com.selnotro.atwork.modules.setting.activity.W6sGeneralSettingActivity
import com.selnotro.atwork.modules.setting.adapter.W6sSettingItemViewHolder

/**
 * The first settings page: it leads to account and security, the general settings and the
 * message notifications.
 */
class W6sTopSettingFragment : W6sSettingListFragment<W6sSettingItemViewHolder>() {

    override val titleRes = R.string.setting

    /**
     * List order is display order: account and security in a group of its own, then general
     * settings and message notifications together.
     */
    override fun settingGroups() = listOf(
            listOf(R.string.account_and_secure),
            listOf(R.string.common_general, R.string.push_message_setting))

    /**
     * Wraps each row's CommonItemView so the base list can keep and reuse it.
     */
    override fun createHolder(itemView: CommonItemView) = W6sSettingItemViewHolder(itemView)

    override fun itemViewOf(holder: W6sSettingItemViewHolder) = holder.commonItemView

    override fun onSettingClick(setting: Int) {
        // requireContext throws if the fragment is not attached, so taps are only handled while it
        // is.
        val context = requireContext()
        // An id that matches none of the three rows opens nothing.
        when (setting) {
            R.string.account_and_secure -> startActivity(W6sAccountAndSecureSettingActivity.createIntent(context))
            R.string.common_general -> startActivity(W6sGeneralSettingActivity.createIntent(context))
            R.string.push_message_setting -> startActivity(MessagePushSettingActivity.createIntent(context))
        }
    }
}
