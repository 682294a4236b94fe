/*
 * Builds the parameters for a QR code application. The constructor takes the app id, auth mode and
 * apply data, and it also fixes the business type and QR code version so callers need not supply
 * them. Every field can still be changed through setters afterwards.
 */
package com.jalvevia.cassdk.model;

import com.jalvevia.cassdk.config.SdkConfig;

/**
 * 二维码申请请求参数
 */
public class QrcodeApplyRequest {

    private String ctidAppName;

    private String authMode;

    private String ctidAppId;

    private String applyData;

    /**
     * The constructor sets this to 2000, and setBizType can override it.
     */
    private int bizType;

    private int qrcodeVersion;

    /**
     * This is the only constructor, so every instance starts with bizType 2000 and the version
     * from SdkConfig. ctidAppName stays null until setCtidAppName is called.
     */
    public QrcodeApplyRequest(String ctidAppId, String authMode, String applyData) {
        this.authMode = authMode;
        this.ctidAppId = ctidAppId;
        this.applyData = applyData;
        bizType = 2000;
        qrcodeVersion = SdkConfig.QRCODE_VERSION;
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

    public void setCtidAppName(String ctidAppName) {
        this.ctidAppName = ctidAppName;
    }

    public void setQrcodeVersion(int qrcodeVersion) {
        this.qrcodeVersion = qrcodeVersion;
    }
}
