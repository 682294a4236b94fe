/*
 * Binds the group-setting list. Each BiometricAuthenticationGroupSetting entry becomes a plain
 * CommonItemView row showing a localized title, and this adapter sets no switch or click handling.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.ViewGroup

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationGroupSetting
import com.selnotro.atwork.modules.common.component.CommonItemView

class BiometricAuthenticationGroupSettingListAdapter(bioAuthSettingList: List<BiometricAuthenticationGroupSetting>) : BaseQuickAdapter<BiometricAuthenticationGroupSetting, BiometricAuthenticationGroupSettingItemViewHolder>(bioAuthSettingList) {

    /**
     * Sets only the row title, read from string resources through the adapter's context; the
     * matching is done on the enum value.
     */
    override fun convert(helper: BiometricAuthenticationGroupSettingItemViewHolder, item: BiometricAuthenticationGroupSetting) {
        when(item) {
            BiometricAuthenticationGroupSetting.FINGER_PRINT_AND_GESTURE_CODE -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.fingerprint_and_gesture_code_bio_setting))

            }

            BiometricAuthenticationGroupSetting.FACE_BIO -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.face_bio_setting))
            }

        }

    }

    /**
     * Builds the row view in code instead of inflating a layout, so the parent group and view type
     * are not used and every row is the same plain CommonItemView.
     */
    override fun onCreateDefViewHolder(group: ViewGroup?, i: Int): BiometricAuthenticationGroupSettingItemViewHolder {
        val commonItemView = CommonItemView(mContext)
        return BiometricAuthenticationGroupSettingItemViewHolder(commonItemView)
    }

}
