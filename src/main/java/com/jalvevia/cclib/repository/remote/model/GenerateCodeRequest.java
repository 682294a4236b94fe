/*
 * Request body for generateQRCode. All eight fields are strings that Gson sends under their field
 * names, including duration and availableTimes. The getters and setters only read and write these
 * fields, with no checks.
 */
package com.jalvevia.cclib.repository.remote.model;

public class GenerateCodeRequest {

    /*鉴权方式*/
    public String authMode;
    /*ctid*/
    public String ctid;
    public String bid;
    /*业务数据*/
    public String bizData;
    /*AppId*/
    public String ctidAppId;
    /*二维码有效期*/
    public String duration;
    public String availableTimes;
    public String bizSerialNum;

    public String getAuthMode() {
        return authMode;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    /**
     * getcData and setcData read and write the same ctid field as getCtid and setCtid, so either
     * pair sets the ctid JSON key.
     */
    public String getcData() {
        return ctid;
    }

    public void setcData(String ctid) {
        this.ctid = ctid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBizData() {
        return bizData;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public String getCtidAppId() {
        return ctidAppId;
    }

    public void setCtidAppId(String ctidAppId) {
        this.ctidAppId = ctidAppId;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Because the field is a String, Gson sends it as JSON text rather than as a number.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAvailableTimes() {
        return availableTimes;
    }

    public void setAvailableTimes(String availableTimes) {
        this.availableTimes = availableTimes;
    }

    public String getCtid() {
        return ctid;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }
}
