/*
 * Assembles the parameters for generating a QR code from an app id, auth mode, serial number, ctid
 * and bid, plus a QrcodeParams object that supplies business data, duration and remaining uses. At
 * construction the generate mode is fixed and the check data is copied from ctid.
 */
package com.jalvevia.cassdk.model;

/**
 * 可信云服务--生成二维码请求实体
 * 生成二维码需要的请求参数
 */
public class CreateQrCodeRequest {

    private String authMode; //鉴权类型
    private String bizSerialNum; //流水号
    private String ctid;
    /**
     * The constructor always overwrites this empty default with whatever qrcodeParams.getBizData()
     * returns.
     */
    private String bizData = "";
    private String ctidAppId;
    private String bid;
    private String availableTimes; //剩余次数
    private String duration; //剩余时效
    /**
     * These two final fields are assigned once in the only constructor and have no setters, so
     * they cannot change afterwards.
     */
    private final String generateCodeMode; //生成码类型
    private final String checkData; //校验数据，取ctid


    public String getAuthMode() {
        return authMode;
    }

    public String getAvailableTimes() {
        return availableTimes;
    }
    public String getBid() {
        return bid;
    }
    public String getBizData() {
        return bizData;
    }

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public String getCtid() {
        return ctid;
    }

    public String getCtidAppId() {
        return ctidAppId;
    }

    public String getDuration() {
        return duration;
    }



    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setAvailableTimes(String availableTimes) {
        this.availableTimes = availableTimes;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setBizData(String bizData) {
        this.bizData = bizData;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }

    public void setCtidAppId(String ctidAppId) {
        this.ctidAppId = ctidAppId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * qrcodeParams must not be null, since its getters are called directly. checkData copies the
     * ctid argument here, so a later setCtid changes ctid but leaves checkData at the old value.
     */
    public CreateQrCodeRequest(String ctidAppId, String authMode, String bizSerialNum, String ctid, String bid,QrcodeParams qrcodeParams) {
        this.generateCodeMode = "S01";
        this.authMode = authMode;
        this.bizSerialNum = bizSerialNum;
        this.ctid = ctid;
        this.bizData = qrcodeParams.getBizData();
        this.duration = qrcodeParams.getDuration();
        this.availableTimes = qrcodeParams.getAvailableTimes();
        this.ctidAppId = ctidAppId;
        this.bid = bid;
        this.checkData = ctid;
    }
}
