/*
 * Binds DevSetting entries to CommonItemView rows, showing a switch for toggleable settings and a
 * whole-row click for the process action. Rows are created once in onCreateDefViewHolder, where
 * the switch listener is attached, and are rebound in convert each time they show an item. Neither
 * listener changes any state itself: each passes the clicked adapter position to the listener set
 * through its setter, which decides what to do. The switch state always comes from
 * DevSettingPreferences through the base context.
 */
package com.selnotro.atwork.modules.dev.adapter

import android.view.View
import android.view.ViewGroup

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.shared.testapi.DevSettingPreferences
import com.selnotro.atwork.modules.biometricAuthentication.adapter.OnClickItemCommonBtnListener
import com.selnotro.atwork.modules.biometricAuthentication.fragment.OnClickItemSwitchBtnListener
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.dev.model.DevSetting

class DevSettingListAdapter(devSettingList: List<DevSetting>) : BaseQuickAdapter<DevSetting, DevSettingListAdapter.DevSettingItemViewHolder>(devSettingList) {

    /**
     * Null until the setter runs; clicks before then are dropped by the safe call.
     */
    private var switchBtnListener: OnClickItemSwitchBtnListener? = null
    private var commonBtnListener: OnClickItemCommonBtnListener? = null

    fun setSwitchBtnListener(listener: OnClickItemSwitchBtnListener) {
        switchBtnListener = listener
    }

    fun setCommonBtnListener(listener: OnClickItemCommonBtnListener) {
        commonBtnListener = listener
    }


    /**
     * Every branch sets the view's state for both cases, so a reused row does not keep the switch,
     * check state or click handler of the item it showed before.
     */
    override fun convert(helper: DevSettingItemViewHolder, item: DevSetting) {
        // only toggleable settings show the switch button
        when (item) {
            // Only DORAEMON_KIT and LEAK_CANARY show a switch; every other item hides it.
            DevSetting.DORAEMON_KIT, DevSetting.LEAK_CANARY -> helper.devSettingListItemView.showSwitchBtn(true)
            else -> helper.devSettingListItemView.showSwitchBtn(false)
        }

        when(item) {
            // The check state is read from stored preferences on each bind, so the switch shows
            // the saved value once the list is rebound.
            DevSetting.DORAEMON_KIT -> helper.devSettingListItemView.switchBtn.isChecked = DevSettingPreferences.isDoraemonKitEnabled(BaseApplicationLike.baseContext)
            DevSetting.LEAK_CANARY -> helper.devSettingListItemView.switchBtn.isChecked = DevSettingPreferences.isLeakCanaryEnabled(BaseApplicationLike.baseContext)
            else -> {}
        }

        // Items not listed keep whatever name the reused view last had.
        when(item) {
            DevSetting.DORAEMON_KIT -> helper.devSettingListItemView.setCommonName("DoraemonKit")
            DevSetting.LEAK_CANARY -> helper.devSettingListItemView.setCommonName("LeakCanary")
            DevSetting.KILL_PROCESS -> helper.devSettingListItemView.setCommonName("Kill Process")
        }

        // Only KILL_PROCESS reacts to a row click. Other rows clear the listener, so a reused view
        // does not still report clicks.
        when (item) {
            DevSetting.KILL_PROCESS -> helper.devSettingListItemView.setOnClickListener {
                commonBtnListener?.onClick(helper.realPosition)
            }

            else -> helper.devSettingListItemView.setOnClickListener(null)
        }


    }

    /**
     * Builds the row in code instead of inflating a layout, so every holder wraps a
     * CommonItemView.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): DevSettingItemViewHolder {
        val commonItemView = CommonItemView(mContext)

         val itemViewHolder = DevSettingItemViewHolder(commonItemView)

        // Attached once per holder, it reads realPosition when clicked, so it reports the item
        // bound at that moment and not the one bound when the row was created.
        commonItemView.switchBtn.setOnClickNotPerformToggle{
            val realPosition = itemViewHolder.realPosition
            switchBtnListener?.onClick(realPosition)
        }

        return itemViewHolder
    }


    class DevSettingItemViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The cast holds because onCreateDefViewHolder always passes a CommonItemView; any other
         * view would throw ClassCastException.
         */
        val devSettingListItemView: CommonItemView = view as CommonItemView
    }


}
