package com.selnotro.atwork.infrastructure.interfaces;

/**
 * The steps of bringing the VPN up: its SDK started, the user signed in, signed out.
 */
public interface OnVpnStatusChangeListener {

    void onInitSuccess();

    void onInitFail(String errorMessage);

    void onAuthSuccess();

    void onAuthFail(String errorMessage);

    void onLogout();

    void onNoNetwork();
}
