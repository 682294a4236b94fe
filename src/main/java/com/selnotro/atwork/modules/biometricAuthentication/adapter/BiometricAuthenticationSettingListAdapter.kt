/*
 * Drives the main biometric settings list, binding each BiometricAuthenticationSettingItemType to
 * a CommonItemView row. Fingerprint and gesture-code rows show a switch whose state comes from
 * AppSettings2. The duration row shows the current duration text on the right. The edit-gesture,
 * protect and duration rows are clickable. Switch taps go to an OnClickItemSwitchBtnListener and
 * row clicks go to an OnClickItemCommonBtnListener, both with the row position, so the screen that
 * owns the listeners makes the change and then refreshes the list.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.View
import android.view.ViewGroup

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.modules.biometricAuthentication.fragment.OnClickItemSwitchBtnListener
import com.selnotro.atwork.modules.biometricAuthentication.fragment.getCurrentDurationText
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationSettingItemType
import com.selnotro.atwork.modules.common.component.CommonItemView

class BiometricAuthenticationSettingListAdapter(
    bioAuthSettingList: List<BiometricAuthenticationSettingItemType>
) : BaseQuickAdapter<BiometricAuthenticationSettingItemType, BiometricAuthenticationSettingItemViewHolder>(bioAuthSettingList) {

    /**
     * Notified on switch taps, which can only happen on rows that show the switch: fingerprint and
     * gesture code.
     */
    private var itemSwitchListener: OnClickItemSwitchBtnListener? = null
    /**
     * Notified on clicks of the edit-gesture, protect-setting and duration rows; while it is null,
     * those clicks are ignored.
     */
    private var itemCommonListener: OnClickItemCommonBtnListener? = null

    override fun convert(helper: BiometricAuthenticationSettingItemViewHolder, item: BiometricAuthenticationSettingItemType) {

        // Switch visibility, right text and click listener are each set in both branches, because
        // a recycled row may carry the state of a different item type.
        when(item) {
            BiometricAuthenticationSettingItemType.FINGER_PRINT, BiometricAuthenticationSettingItemType.GESTURE_CODE,-> {
                helper.getCommonItemView().showSwitchButton(true)
            }

            else -> {
                helper.getCommonItemView().showSwitchButton(false)
            }
        }


        when(item) {
            BiometricAuthenticationSettingItemType.FINGER_PRINT -> {
                // The checked state comes from stored settings on each bind, so the switch always
                // reflects what is saved rather than its own last state.
                helper.getCommonItemView().switchBtn.setChecked(AppSettings2.getInstance().isFingerprintEnabled(mContext))

            }

            BiometricAuthenticationSettingItemType.GESTURE_CODE -> {
                helper.getCommonItemView().switchBtn.setChecked(AppSettings2.getInstance().isGestureCodeEnabled(mContext))

            }
            else -> {}
        }

        // Only the duration row shows getCurrentDurationText() in the rightmost text. Every other
        // row hides that text with GONE, so it takes no space.
        if (BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING == item) {
            val currentDuration = getCurrentDurationText()
            helper.getCommonItemView().mTvRightest.text = currentDuration

            helper.getCommonItemView().mTvRightest.visibility = View.VISIBLE

        } else {
            helper.getCommonItemView().mTvRightest.visibility = View.GONE
        }

        updateClickListener(item, helper)

        bindItemName(helper, item)
    }

    private fun bindItemName(helper: BiometricAuthenticationSettingItemViewHolder, item: BiometricAuthenticationSettingItemType) {
        when(item) {
            BiometricAuthenticationSettingItemType.FINGER_PRINT -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.fingerprint))

            }

            BiometricAuthenticationSettingItemType.GESTURE_CODE -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.gesture_code))

            }

            BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.edit_gesture_code))

            }

            BiometricAuthenticationSettingItemType.PROTECT_SETTING -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.client_second_authentication_setting))

            }

            BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.authentication_valid_duration_setting))

            }
        }
    }


    /**
     * Clickable rows get a listener that reports holder.realPosition at click time. All other rows
     * have their listener cleared, so a recycled row does not keep the previous item's click
     * behavior.
     */
    private fun updateClickListener(item: BiometricAuthenticationSettingItemType, holder: BiometricAuthenticationSettingItemViewHolder) {
        when(item) {

            BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE, BiometricAuthenticationSettingItemType.PROTECT_SETTING,
            BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING -> {
                holder.getCommonItemView().setOnClickListener {
                    itemCommonListener?.onClick(holder.getCommonItemView(), holder.realPosition)
                }
            }

            else -> {
                holder.getCommonItemView().setOnClickListener(null)
            }
        }

    }

    /**
     * The switch handler is set once per view and looks up itemSwitchListener when tapped, so a
     * listener assigned later still takes effect.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BiometricAuthenticationSettingItemViewHolder {
        val commonItemView = CommonItemView(mContext)
        val holder = BiometricAuthenticationSettingItemViewHolder(commonItemView)

        commonItemView.switchBtn.setOnClickNotPerformToggle {
            itemSwitchListener?.onClick(commonItemView, holder.realPosition)
        }

        return holder
    }


    fun setItemSwitchListener(switchListener: OnClickItemSwitchBtnListener?) {
        this.itemSwitchListener = switchListener
    }

    fun setItemCommonListener(commonListener: OnClickItemCommonBtnListener?) {
        this.itemCommonListener = commonListener
    }

    fun getItemCommonListener() = this.itemCommonListener

    fun getItemSwitchListener() = this.itemSwitchListener
}
