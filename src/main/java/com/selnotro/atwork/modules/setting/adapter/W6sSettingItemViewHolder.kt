/*
 * Binds a settings list row whose root view must be a CommonItemView.
 */
package com.selnotro.atwork.modules.setting.adapter

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.common.component.CommonItemView

class W6sSettingItemViewHolder(view: View): BaseViewHolder(view) {
    /**
     * The cast throws ClassCastException when the holder is built from any other view type.
     */
    internal val commonItemView= view as CommonItemView
}
