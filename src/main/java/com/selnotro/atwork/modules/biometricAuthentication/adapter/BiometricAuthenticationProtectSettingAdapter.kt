/*
 * Lists the features that can be placed behind biometric protection, one switch row per
 * BiometricAuthenticationProtectItemType. Entries backed by main tabs take their titles from
 * MainSessionHelper tab titles, and the rest take theirs from string resources. Every bind reads
 * the switch state from isItemProtected and its enabled state from the domain settings. Switch
 * taps are registered with setOnClickNotPerformToggle and forwarded to an
 * OnClickItemSwitchBtnListener together with the row position. The owner of that listener applies
 * the change and must re-bind the list for it to show.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.ViewGroup

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.biometric.isItemProtected
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.model.domain.CommonUsingSetting
import com.selnotro.atwork.modules.biometricAuthentication.fragment.OnClickItemSwitchBtnListener
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.main.helper.MainSessionHelper

class BiometricAuthenticationProtectSettingAdapter(bioAuthProtectSettingList: List<BiometricAuthenticationProtectItemType>) : BaseQuickAdapter<BiometricAuthenticationProtectItemType, BiometricAuthenticationProtectSettingItemViewHolder>(bioAuthProtectSettingList) {

    /**
     * Receives switch taps with the row view and position; while it is null, taps reach no
     * handler.
     */
    private var itemSwitchListener: OnClickItemSwitchBtnListener? = null

    /**
     * Main tab items use the keys im, contact, workbench, app and me, so their names match the
     * titles shown on the tabs.
     */
    override fun convert(helper: BiometricAuthenticationProtectSettingItemViewHolder, item: BiometricAuthenticationProtectItemType) {
        when(item) {
            BiometricAuthenticationProtectItemType.IM -> {
                helper.commonItemView.setCommonName(MainSessionHelper.getTabTitle("im"))
            }

            BiometricAuthenticationProtectItemType.CONTACT -> {
                helper.commonItemView.setCommonName(MainSessionHelper.getTabTitle("contact"))
            }

            BiometricAuthenticationProtectItemType.WORKBENCH -> {
                helper.commonItemView.setCommonName(MainSessionHelper.getTabTitle("workbench"))
            }

            BiometricAuthenticationProtectItemType.APP -> {
                helper.commonItemView.setCommonName(MainSessionHelper.getTabTitle("app"))
            }

            BiometricAuthenticationProtectItemType.ME -> {
                helper.commonItemView.setCommonName(MainSessionHelper.getTabTitle("me"))
            }

            BiometricAuthenticationProtectItemType.WALLET -> {
                helper.commonItemView.setCommonName(AtworkApplicationLike.getResourceString(R.string.wallet))
            }

            BiometricAuthenticationProtectItemType.CIRCLE -> {
                helper.commonItemView.setCommonName(AtworkApplicationLike.getResourceString(R.string.college_circle))
            }

            BiometricAuthenticationProtectItemType.EMAIL -> {
                helper.commonItemView.setCommonName(AtworkApplicationLike.getResourceString(R.string.my_email))
            }

            BiometricAuthenticationProtectItemType.DROPBOX -> {
                helper.commonItemView.setCommonName(AtworkApplicationLike.getResourceString(R.string.my_dropbox))
            }
        }
        // The checked state is recomputed from isItemProtected on every bind, because rows are
        // recycled and would otherwise keep the previous item's state.
        helper.commonItemView.switchBtn.setChecked(isItemProtected(item))
        // When the domain protect setting is FORCE, every switch is disabled and the user cannot
        // change any item. With any other value, the switches stay enabled.
        helper.commonItemView.switchBtn.isEnabled = DomainSettingsManager.getInstance().getBiometricAuthenticationProtectSetting() != CommonUsingSetting.FORCE
    }

    override fun onCreateDefViewHolder(group: ViewGroup?, i: Int): BiometricAuthenticationProtectSettingItemViewHolder {
        val commonItemView = CommonItemView(mContext)
        commonItemView.showSwitchButton(true)
        commonItemView.setLineVisible(false)
        val holder = BiometricAuthenticationProtectSettingItemViewHolder(commonItemView)

        // The tap handler is attached once per created view. It reads holder.realPosition at tap
        // time, so it stays correct after the holder is rebound to another item.
        commonItemView.switchBtn.setOnClickNotPerformToggle {
            itemSwitchListener?.onClick(commonItemView, holder.realPosition)
        }
        return holder
    }

    /**
     * This may be called before or after rows are created, because the tap lambdas look up the
     * field only when tapped.
     */
    fun setItemSwitchListener(switchListener: OnClickItemSwitchBtnListener?) {
        this.itemSwitchListener = switchListener
    }

    fun getItemSwitchListener() = this.itemSwitchListener
}
