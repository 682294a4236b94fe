/*
 * Wraps a list row whose root must be a CommonItemView; the constructor cast fails for any other
 * view type.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.View

import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.common.component.CommonItemView

class BiometricAuthenticationGroupSettingItemViewHolder(view: View) : BaseViewHolder(view) {

    private val commonItemView = view as CommonItemView

    fun getCommonItemView() = commonItemView

}
