/*
 * Receives what comes back after a scanned QR code is submitted: app and user ids, the auth mode,
 * a serial number, a business code, a confirmation message, an expiry value and business info. It
 * declares no constructor, so the implicit empty one applies and every value comes through
 * setters.
 */
package com.jalvevia.cassdk.model;

/**
 * 可信云服务--扫码提交后返回结果实体
 * 二维码扫码提交后返回结果
 */
public class BizQrcodeSubmitResponse {

    private String appId;
    private String userId;
    private String authMode; //鉴权类型
    private String bizNo; //流水号
    private String bizCode;
    private String confirmMsg;
    /**
     * expireTime is a primitive long, so when it is never set it reads 0 rather than null; this
     * class does not fix its unit.
     */
    private long expireTime;
    private String bizInfo;

    public String getAppId() {
        return appId;
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getBizCode() {
        return bizCode;
    }

    public String getBizInfo() {
        return bizInfo;
    }

    public String getBizNo() {
        return bizNo;
    }

    public String getConfirmMsg() {
        return confirmMsg;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setBizInfo(String bizInfo) {
        this.bizInfo = bizInfo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
