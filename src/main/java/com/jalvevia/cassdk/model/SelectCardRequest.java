/*
 * Plain mutable holder for the card-query parameters described on its fields. It is filled either
 * by the all-arguments constructor or field by field through setters after the empty constructor.
 * Nothing is validated, so every field may be null, appId included.
 */
package com.jalvevia.cassdk.model;

/**
 * 请求参数实体
 */
public class SelectCardRequest {


    /**
     * 业务id
     */
    private String bid;

    /**
     * 个人唯一身份标识
     */
    private String dataPersonalCode;

    /**
     * 原始数据id
     */
    private String orgDataItemId;

    /**
     * 数据类型Code
     */
    private String dataTypeCode;

    /**
     * 组织机构代码
     */
    private String orgCode;

    /**
     * 应用id
     */
    private Long appId;

    /**
     * 核验身份信息
     */
    private String identityInfo;

    /**
     * Leaves all seven fields null until setters are called.
     */
    public SelectCardRequest() {
    }

    /**
     * Arguments follow field order. Six of the seven are Strings, so swapping two of them still
     * compiles and silently misassigns values.
     */
    public SelectCardRequest(String bid, String dataPersonalCode, String orgDataItemId, String dataTypeCode, String orgCode, Long appId, String identityInfo) {
        this.bid = bid;
        this.dataPersonalCode = dataPersonalCode;
        this.orgDataItemId = orgDataItemId;
        this.dataTypeCode = dataTypeCode;
        this.orgCode = orgCode;
        this.appId = appId;
        this.identityInfo = identityInfo;
    }

    /**
     * appId is a boxed Long that may be null. Unboxing it into a primitive long would throw
     * NullPointerException.
     */
    public Long getAppId() {
        return appId;
    }

    public String getBid() {
        return bid;
    }

    public String getDataPersonalCode() {
        return dataPersonalCode;
    }

    public String getDataTypeCode() {
        return dataTypeCode;
    }

    public String getIdentityInfo() {
        return identityInfo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgDataItemId() {
        return orgDataItemId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setDataPersonalCode(String dataPersonalCode) {
        this.dataPersonalCode = dataPersonalCode;
    }

    public void setDataTypeCode(String dataTypeCode) {
        this.dataTypeCode = dataTypeCode;
    }

    public void setIdentityInfo(String identityInfo) {
        this.identityInfo = identityInfo;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgDataItemId(String orgDataItemId) {
        this.orgDataItemId = orgDataItemId;
    }

    @Override
    public String toString() {
        // Every field, appId included, is printed inside quotes, for example appId='12'. A null
        // field shows as 'null', for example bid='null'.
        return "SelectCardRequest{" +
                "bid='" + bid + '\'' +
                ", dataPersonalCode='" + dataPersonalCode + '\'' +
                ", orgDataItemId='" + orgDataItemId + '\'' +
                ", dataTypeCode='" + dataTypeCode + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", appId='" + appId + '\'' +
                ", identityInfo='" + identityInfo + '\'' +
                '}';
    }
}
