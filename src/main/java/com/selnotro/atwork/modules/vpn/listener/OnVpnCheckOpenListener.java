package com.selnotro.atwork.modules.vpn.listener;

import android.content.Context;

/**
 * Result of checking (and opening when needed) the VPN before a page or an app is used.
 */
public interface OnVpnCheckOpenListener {

    void ojbk();

    void fail(Context context, String errorMessage);
}
