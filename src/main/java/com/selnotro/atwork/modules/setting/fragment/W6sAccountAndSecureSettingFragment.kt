/*
 * Fills the shared settings list with two groups of one row each, login devices and biometric
 * authentication. A tap on a row opens the matching screen.
 */
package com.selnotro.atwork.modules.setting.fragment

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationGroupSettingActivity
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.device.activity.LoginDeviceManagerActivity
import com.selnotro.atwork.modules.setting.adapter.W6sAccountAndSecureSettingItemViewHolder

/**
 * Account and security: the devices the account is logged in on, and the app lock and face login.
 */
class W6sAccountAndSecureSettingFragment : W6sSettingListFragment<W6sAccountAndSecureSettingItemViewHolder>() {

    override val titleRes = R.string.account_and_secure

    override fun settingGroups() = listOf(listOf(R.string.login_device_manager), listOf(R.string.biometric_authentication))

    override fun createHolder(itemView: CommonItemView) = W6sAccountAndSecureSettingItemViewHolder(itemView)

    override fun itemViewOf(holder: W6sAccountAndSecureSettingItemViewHolder) = holder.commonItemView

    /**
     * setting is the string id from settingGroups that names the tapped row, so the comparisons
     * use those same ids; an id not listed does nothing.
     */
    override fun onSettingClick(setting: Int) {
        if (R.string.login_device_manager == setting) {
            // start returns an intent that this fragment starts, while the biometric screen is
            // launched by its own launch call.
            startActivity(LoginDeviceManagerActivity.start(requireContext()))
        }
        if (R.string.biometric_authentication == setting) {
            BiometricAuthenticationGroupSettingActivity.launch(requireContext())
        }
    }
}
