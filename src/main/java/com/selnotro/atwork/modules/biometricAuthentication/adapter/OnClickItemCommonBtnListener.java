/*
 * Item click callback whose view overload drops the view and forwards the position to a default
 * that does nothing.
 */
package com.selnotro.atwork.modules.biometricAuthentication.adapter;

import com.selnotro.atwork.modules.common.component.CommonItemView;

public interface OnClickItemCommonBtnListener {

    default void onClick(CommonItemView view, int position) { onClick(position); }

    default void onClick(int position) {}

}
