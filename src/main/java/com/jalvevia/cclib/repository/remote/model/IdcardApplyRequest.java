/*
 * Request body for idcardApply. Its application id goes out under the key appId, whereas
 * ApplyRequest and GenerateCodeRequest use ctidAppId.
 */
package com.jalvevia.cclib.repository.remote.model;

public class IdcardApplyRequest {

    /*鉴权方式*/
    public String authMode;
    /*AppId*/
    public String appId;

    public String getAuthMode() {
        return authMode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

}
