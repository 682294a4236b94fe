package com.selnotro.atwork.infrastructure.model.biometricAuthentication;

public enum BiometricAuthenticationProtectItemType {
    IM, CONTACT, WORKBENCH, APP, ME, WALLET, CIRCLE, EMAIL, DROPBOX;
}
