package com.selnotro.atwork.infrastructure.interfaces;

/**
 * Whether the VPN is connected.
 */
public interface OnVpnStatusListener {

    void onVpnStatusCallback(Boolean connected);
}
