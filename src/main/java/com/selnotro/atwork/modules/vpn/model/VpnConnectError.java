package com.selnotro.atwork.modules.vpn.model;

/**
 * The kinds of VPN connection error that VpnConnectHelper.parseVpnError tells apart.
 */
public enum VpnConnectError {
    USERNAME_OR_PWD_WRONG,
    TOO_FREQUENT,
    UNKNOWN
}
