package com.selnotro.atwork.modules.vpn.listener;

/**
 * Called once the VPN has been switched for the newly chosen organization.
 */
public interface OnOrgSwitcherListener {

    void onFinished();
}
