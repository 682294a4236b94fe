package com.selnotro.atwork.infrastructure.model.organizationSetting;

/** How a VPN's credentials are given: the user's own account, a shared account, or otherwise. */
public enum VpnCredentialType {
    USER, GLOBAL, OTHER
}
