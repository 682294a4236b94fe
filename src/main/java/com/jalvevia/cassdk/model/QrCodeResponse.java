/*
 * Holds the details returned for a QR code: the organisation, app and scene identifiers, the auth
 * page template, the text a front end assembles into the auth page, and an expiry time. It is a
 * plain mutable holder, filled either through setters after the no-arg constructor or all at once
 * through the seven-argument constructor.
 */
package com.jalvevia.cassdk.model;

/**
 * 二维码信息响应实体
 */
public class QrCodeResponse {

    private String orgId;

    private String appId;

    private String sceneCode;

    private String sceneStr;
    /**
     * 授权页模板
     */
    private String authMode;

    /**
     * 前端组装认证页文字内容
     */
    private String confirmMsg;

    /**
     * This field is a boxed Long, so it stays null when no expiry is supplied instead of
     * defaulting to zero; callers that unbox it must check for null first.
     */
    private Long expireTime;

    public QrCodeResponse() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public String getSceneStr() {
        return sceneStr;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setSceneStr(String sceneStr) {
        this.sceneStr = sceneStr;
    }

    @Override
    public String toString() {
        return "QrCodeResponse{" +
                "orgId='" + orgId + '\'' +
                ", appId='" + appId + '\'' +
                ", sceneCode='" + sceneCode + '\'' +
                ", sceneStr='" + sceneStr + '\'' +
                ", authMode='" + authMode + '\'' +
                ", confirmMsg='" + confirmMsg + '\'' +
                ", expireTime=" + expireTime +
                '}';
    }

    /**
     * Arguments are positional and the first six are all Strings, so swapping two of them compiles
     * without error; keep call sites in this order: orgId, appId, sceneCode, sceneStr, authMode,
     * confirmMsg, expireTime.
     */
    public QrCodeResponse(String orgId, String appId, String sceneCode, String sceneStr, String authMode, String confirmMsg, Long expireTime) {
        this.orgId = orgId;
        this.appId = appId;
        this.sceneCode = sceneCode;
        this.sceneStr = sceneStr;
        this.authMode = authMode;
        this.confirmMsg = confirmMsg;
        this.expireTime = expireTime;
    }
}
