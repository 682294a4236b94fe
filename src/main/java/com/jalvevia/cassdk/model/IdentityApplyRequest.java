/*
 * Collects the inputs of an apply call: auth mode, app id, app name, business type, QR code
 * version and apply data. The constructor takes the app name from SdkConfig.ctidAppName at that
 * moment, while the app id comes from the caller, and applyData stays null until setApplyData.
 */
package com.jalvevia.cassdk.model;

import com.jalvevia.cassdk.config.SdkConfig;

public class IdentityApplyRequest {
    private String applyData;
    private String authMode;
    private String ctidAppId;
    private String ctidAppName;
    /**
     * Primitive int, so it can never be null and would default to 0; the constructor always sets
     * it, as it does qrcodeVersion.
     */
    private int bizType;
    private int qrcodeVersion;

    public IdentityApplyRequest(String authMode, String ctidAppId, int bizType, int qrcodeVersion) {
        this.authMode = authMode;
        this.ctidAppId = ctidAppId;
        this.bizType = bizType;
        this.qrcodeVersion = qrcodeVersion;
        this.ctidAppName = SdkConfig.ctidAppName;

    }

    public String getApplyData() {
        return applyData;
    }

    public String getAuthMode() {
        return authMode;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCtidAppId() {
        return ctidAppId;
    }

    public String getCtidAppName() {
        return ctidAppName;
    }

    public int getQrcodeVersion() {
        return qrcodeVersion;
    }

    public void setApplyData(String applyData) {
        this.applyData = applyData;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCtidAppId(String ctidAppId) {
        this.ctidAppId = ctidAppId;
    }

    /**
     * Replaces the name copied from SdkConfig for this instance only.
     */
    public void setCtidAppName(String ctidAppName) {
        this.ctidAppName = ctidAppName;
    }

    public void setQrcodeVersion(int qrcodeVersion) {
        this.qrcodeVersion = qrcodeVersion;
    }

}
