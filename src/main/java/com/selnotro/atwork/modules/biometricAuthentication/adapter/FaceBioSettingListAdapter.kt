/*
 * Lists the face recognition settings, one CommonItemView row per FaceBioSetting entry, each
 * titled from string resources. Only the face login row carries a switch, and its state follows
 * the user property set on the adapter. Switch taps go to a callback along with the row position.
 * After changing user, the caller must re-bind the rows for the switch to reflect it.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.ViewGroup

import com.velbevan.newland.workplus.R
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.biometricAuthentication.model.FaceBioSetting
import com.selnotro.atwork.modules.common.component.CommonItemView

class FaceBioSettingListAdapter(bioAuthSettingList: List<FaceBioSetting>) : BaseQuickAdapter<FaceBioSetting, FaceBioSettingItemViewHolder>(bioAuthSettingList) {

    /**
     * Read on each bind of the face login row; while it is null, the switch shows unchecked.
     */
    var user: User? = null

    /**
     * Receives the tapped row view and its position; while it is null, taps are ignored.
     */
    private var clickListener: ((CommonItemView, Int) -> Unit)? = null

    override fun convert(helper: FaceBioSettingItemViewHolder, item: FaceBioSetting) {
        when(item) {
            // Only the face login row shows a switch, checked from the user's isNeedFaceBio flag, which the settings screen writes.
            // Other rows hide the switch explicitly, because views are recycled.
            FaceBioSetting.FACE_LOGIN  -> {
                helper.getCommonItemView().showSwitchButton(true)
                helper.getCommonItemView().switchBtn.setChecked(user?.isNeedFaceBio ?: false)
            }

            else -> {
                helper.getCommonItemView().showSwitchButton(false)
            }
        }


        bindItemName(helper, item)

    }


    private fun bindItemName(helper: FaceBioSettingItemViewHolder, item: FaceBioSetting) {
        when(item) {
            FaceBioSetting.FACE_LOGIN -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.bio_face_title))

            }

            FaceBioSetting.CHANGE_FACE_NEGATIVE -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.change_face_negative))

            }

            FaceBioSetting.EXPERIENCE_FACE -> {
                helper.getCommonItemView().setCommonName(mContext.getString(R.string.experience_face))

            }
        }
    }

    /**
     * The lambda reads clickListener and holder.realPosition only when tapped, so a listener set
     * later, or a holder rebound to another row, is still handled correctly.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): FaceBioSettingItemViewHolder {
        val commonItemView = CommonItemView(mContext)
        val holder = FaceBioSettingItemViewHolder(commonItemView)

        commonItemView.switchBtn.setOnClickNotPerformToggle {
            clickListener?.invoke(commonItemView, holder.realPosition)
        }

        return holder
    }


    /**
     * Passing null detaches the callback, and switch taps then reach no handler.
     */
    fun setClickListener(listener: ((CommonItemView, Int) -> Unit)?) {
        clickListener = listener
    }

    fun getClickListener() = clickListener
}
