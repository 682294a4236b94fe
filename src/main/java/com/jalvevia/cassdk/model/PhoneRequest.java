/*
 * Holds the fields of a phone request: auth mode, app id and name, request id, serial number,
 * phone and code. Unlike CtidRequest and IdentityApplyRequest, no constructor here reads
 * SdkConfig, so ctidAppId and ctidAppName stay null unless their setters are called.
 */
package com.jalvevia.cassdk.model;

public class PhoneRequest {
    private String authMode;
    private String ctidAppId;
    private String ctidAppName;
    private String requestId;
    private String bizSerialNum;
    private String phone;
    private String code;

    /**
     * Every field starts null.
     */
    public PhoneRequest() {
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public String getCode() {
        return code;
    }

    public String getCtidAppId() {
        return ctidAppId;
    }

    public String getCtidAppName() {
        return ctidAppName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCtidAppId(String ctidAppId) {
        this.ctidAppId = ctidAppId;
    }

    public void setCtidAppName(String ctidAppName) {
        this.ctidAppName = ctidAppName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Sets only the serial number and phone; code and the other four fields stay null.
     */
    public PhoneRequest(String bizSerialNum, String phone) {
        this.bizSerialNum = bizSerialNum;
        this.phone = phone;
    }

    /**
     * Adds the code to the two-argument form; authMode, ctidAppId, ctidAppName and requestId still
     * stay null.
     */
    public PhoneRequest(String bizSerialNum, String phone, String code) {
        this.bizSerialNum = bizSerialNum;
        this.phone = phone;
        this.code = code;
    }
}
