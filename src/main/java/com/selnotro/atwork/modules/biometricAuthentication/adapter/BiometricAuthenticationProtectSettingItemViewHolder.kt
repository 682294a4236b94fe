/*
 * Exposes the row as a CommonItemView; the constructor cast throws if the view is any other type.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter

import android.view.View

import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.common.component.CommonItemView

class BiometricAuthenticationProtectSettingItemViewHolder(view: View) : BaseViewHolder(view) {

    val commonItemView = view as CommonItemView

}
