/*
 * Adds a 10dp top gap above any RecyclerView item that is the first entry of the group in
 * settingDistributeList containing it, and no gap otherwise. The adapter position indexes
 * settingList, so both lists must describe the same adapter data.
 */
package com.selnotro.atwork.modules.setting.component

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.utils.DensityUtils

class SettingItemDecoration(private val settingList: List<Any>, private val settingDistributeList: List<List<Any>>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A position outside settingList, such as -1 for a view being removed, gives null here,
        // which leads to a zero top offset unless some group contains null.
        val setting = settingList.getOrNull(position)

        // 每组的第一项上方留出间隔
        val group = settingDistributeList.firstOrNull { it.contains(setting) }
        if (group?.indexOf(setting) == 0) {
            outRect.top = DensityUtils.dp2px(BaseApplicationLike.baseContext, 10f)
        } else {
            outRect.top = 0
        }

    }


}
