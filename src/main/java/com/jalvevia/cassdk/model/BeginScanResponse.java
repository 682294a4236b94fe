/*
 * Holds what the service returns when a scan operation begins: identifiers and mode strings, a
 * begin time kept as text, a scan state, and two nested records for identity and bound data.
 * Values arrive through setters or the all-argument constructor, and toString renders every field
 * for logging.
 */
package com.jalvevia.cassdk.model;

/**
 * 可信云服务--操作开始返回参数
 */
public class BeginScanResponse{

    private String bid;
    private String dataTypeCode;
    private String authMode;
    /**
     * The begin time stays an unparsed string, so any date handling falls to the caller.
     */
    private String beginScanTime;
    private String state; //扫码认证状态
    /**
     * identityInfo and dataItemInfo are held by reference; toString embeds their own toString
     * output and prints null for either one when it is absent.
     */
    private IdentityInfo identityInfo; //身份认证信息
    private DataItemInfo dataItemInfo; //数据绑定信息

    public String getAuthMode() {
        return authMode;
    }

    public String getBeginScanTime() {
        return beginScanTime;
    }

    public String getBid() {
        return bid;
    }

    public DataItemInfo getDataItemInfo() {
        return dataItemInfo;
    }

    public String getDataTypeCode() {
        return dataTypeCode;
    }

    public IdentityInfo getIdentityInfo() {
        return identityInfo;
    }

    public String getState() {
        return state;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setBeginScanTime(String beginScanTime) {
        this.beginScanTime = beginScanTime;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setDataItemInfo(DataItemInfo dataItemInfo) {
        this.dataItemInfo = dataItemInfo;
    }

    public void setDataTypeCode(String dataTypeCode) {
        this.dataTypeCode = dataTypeCode;
    }

    public void setIdentityInfo(IdentityInfo identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "BeginScanResponse{" +
                "bid='" + bid + '\'' +
                ", dataTypeCode='" + dataTypeCode + '\'' +
                ", authMode='" + authMode + '\'' +
                ", beginScanTime='" + beginScanTime + '\'' +
                ", state='" + state + '\'' +
                ", identityInfo=" + identityInfo +
                ", dataItemInfo=" + dataItemInfo +
                '}';
    }

    /**
     * Five of these parameters are Strings, so swapping any two of them compiles but stores the
     * values in the wrong fields.
     */
    public BeginScanResponse(String bid, String dataTypeCode, String authMode, String beginScanTime, String state, IdentityInfo identityInfo, DataItemInfo dataItemInfo) {
        this.bid = bid;
        this.dataTypeCode = dataTypeCode;
        this.authMode = authMode;
        this.beginScanTime = beginScanTime;
        this.state = state;
        this.identityInfo = identityInfo;
        this.dataItemInfo = dataItemInfo;
    }

    /**
     * Leaves every field null for callers that fill the object through setters.
     */
    public BeginScanResponse() {

    }


}
