/*
 * Identifies the card to query by bid, organisation code, calling app id, business code, data item
 * id and the holder's id. It is a mutable holder with a no-arg and a six-argument constructor, and
 * toString prints all six values.
 */
package com.jalvevia.cassdk.model;

public class QueryCardInfoRequest {

    /**
     * bid
     */
    private String bid;

    /**
     * 组织code
     */
    private String orgCode;

    /**
     * 调用方应用ID
     */
    private Long appId;

    /**
     * 业务code
     */
    private String dataTypeCode;

    /**
     * 应用id
     */
    private String orgDataItemId;

    /**
     * 持证人，被授权人的ID
     */
    private String dataPersonalCode;

    /**
     * This constructor leaves every field null, including appId because it is a boxed Long.
     */
    public QueryCardInfoRequest() {
    }

    /**
     * Returns null when unset, so unboxing it to long without a check throws NullPointerException.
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
        // appId is printed inside single quotes like the String fields, and null values appear as
        // 'null'.
        return "QueryCardInfoRequest{" +
                "bid='" + bid + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", appId='" + appId + '\'' +
                ", dataTypeCode='" + dataTypeCode + '\'' +
                ", orgDataItemId='" + orgDataItemId + '\'' +
                ", dataPersonalCode='" + dataPersonalCode + '\'' +
                '}';
    }

    /**
     * Arguments are positional. appId, the third argument, is the only Long, so misplacing it
     * fails to compile, but the five Strings can be swapped without any error.
     */
    public QueryCardInfoRequest(String bid, String orgCode, Long appId, String dataTypeCode, String orgDataItemId, String dataPersonalCode) {
        this.bid = bid;
        this.orgCode = orgCode;
        this.appId = appId;
        this.dataTypeCode = dataTypeCode;
        this.orgDataItemId = orgDataItemId;
        this.dataPersonalCode = dataPersonalCode;
    }
}
