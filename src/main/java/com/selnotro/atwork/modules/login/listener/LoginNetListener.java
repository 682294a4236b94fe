package com.selnotro.atwork.modules.login.listener;

import com.selnotro.atwork.api.sdk.auth.model.LoginDeviceNeedAuthResult;

/**
 * Outcome of a login request made through LoginService.
 */
public interface LoginNetListener {

    void loginSuccess(String domainId, boolean isEncryptionPassword);

    void networkFail(int errorCode, String errorMessage);

    void loginDeviceNeedAuth(LoginDeviceNeedAuthResult loginDeviceNeedAuthResult);
}
