package com.selnotro.atwork.infrastructure.model.organizationSetting;

public enum VpnCredentialType {
    OTHER;
}
