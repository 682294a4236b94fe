package com.selnotro.atwork.infrastructure.interfaces;

/**
 * The VPN signing the user in again after its session ran out.
 */
public interface OnVpnReLoginListener {

    void onStartReLogin();

    void onReLoginSuccessful();

    void onReLoginFailed();
}
