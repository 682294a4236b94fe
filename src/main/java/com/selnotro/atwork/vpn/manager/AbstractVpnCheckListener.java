/*
 * Gives VPN check listeners a shared failure path through VpnConnectHelper.handleVpnFail;
 * subclasses supply the remaining callbacks.
 */
package com.selnotro.atwork.vpn.manager;

import android.content.Context;

import com.selnotro.atwork.vpn.connect.VpnConnectHelper;
import com.selnotro.atwork.modules.vpn.listener.OnVpnCheckOpenListener;

/**
 * VPN 检查监听的基类, 失败时统一根据错误信息弹出提示
 */
public abstract class AbstractVpnCheckListener implements OnVpnCheckOpenListener {

	@Override
	public void fail(Context context, String errorMessage) {
		VpnConnectHelper.handleVpnFail(context, errorMessage);
	}
}
