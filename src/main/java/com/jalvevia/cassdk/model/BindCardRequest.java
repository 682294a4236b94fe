/*
 * Gathers the parameters for binding a card: the user's bid, an application id, an organisation
 * code with its data item id, a personal code and a data type code, filled by setters or the
 * all-argument constructor.
 */
package com.jalvevia.cassdk.model;

/**
 * 可信云服务--卡片绑定请求实体
 */
public class BindCardRequest {

    private String bid;
    /**
     * appId is a boxed Long, so it stays null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Long appId;
    private String orgCode;
    private String orgDataItemId;
    private String dataPersonalCode;
    private String dataTypeCode;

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

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgDataItemId(String orgDataItemId) {
        this.orgDataItemId = orgDataItemId;
    }

    @Override
    public String toString() {
        // appId is printed inside quotes like the string fields even though it is numeric, and a
        // null appId shows as 'null'.
        return "BindCardRequest{" +
                "bid='" + bid + '\'' +
                ", appId='" + appId + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", orgDataItemId='" + orgDataItemId + '\'' +
                ", dataPersonalCode='" + dataPersonalCode + '\'' +
                '}';
    }

    /**
     * Five of the six parameters are Strings, so swapping two of them compiles but binds the wrong
     * values.
     */
    public BindCardRequest(String bid, Long appId, String orgCode, String orgDataItemId, String dataPersonalCode, String dataTypeCode) {
        this.bid = bid;
        this.appId = appId;
        this.orgCode = orgCode;
        this.orgDataItemId = orgDataItemId;
        this.dataPersonalCode = dataPersonalCode;
        this.dataTypeCode = dataTypeCode;
    }

    public BindCardRequest() {

    }
}
