/*
 * Request body for qrCodeApply. Gson serializes the three public fields under their field names,
 * so renaming a field changes its JSON key.
 */
package com.jalvevia.cclib.repository.remote.model;

public class ApplyRequest {

    /*鉴权方式*/
    public String authMode;
    /*业务数据*/
    public String applyData;
    /*AppId*/
    public String ctidAppId;

    public String getAuthMode() {
        return authMode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public String getApplyData() {
        return applyData;
    }

    public void setApplyData(String applyData) {
        this.applyData = applyData;
    }

    public String getCtidAppId() {
        return ctidAppId;
    }

    public void setCtidAppId(String ctidAppId) {
        this.ctidAppId = ctidAppId;
    }

    @Override
    public String toString() {
        // Labels ctidAppId as appId in this text only; the JSON key stays ctidAppId.
        return "ApplyRequest{" +
                "authMode='" + authMode + '\'' +
                ", applyData='" + applyData + '\'' +
                ", appId='" + ctidAppId + '\'' +
                '}';
    }
}
