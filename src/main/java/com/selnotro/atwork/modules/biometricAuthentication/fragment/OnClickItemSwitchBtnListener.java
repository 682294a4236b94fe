/*
 * Switch-row click callback whose view overload drops the view and forwards the position to a
 * default that does nothing.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment;

import com.selnotro.atwork.modules.common.component.CommonItemView;

public interface OnClickItemSwitchBtnListener {

    default void onClick(CommonItemView view, int position) { onClick(position); }

    default void onClick(int position) {}

}
