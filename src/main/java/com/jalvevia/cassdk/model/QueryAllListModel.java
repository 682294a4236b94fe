/*
 * Describes one item of the list held by QueryAllListResponse: the app id, the user's id at the
 * data provider, expiry time, business and organisation codes, names and icons, a receive state
 * and a state. It is a mutable holder, filled either through setters after the no-arg constructor
 * or in one call through the twelve-argument constructor. toString renders every field for
 * logging.
 */
package com.jalvevia.cassdk.model;

public class QueryAllListModel {

    /**
     * appid
     */
    private Long appId;

    /**
     * 调用方用户在数据提供方的唯一标识ID
     */
    private String dataPersonalCode;

    /**
     * 授权过期时间
     */
    private String expiredTime;

    /**
     * 业务icon
     */
    private String icon;

    /**
     * 调用方用户所在组织code
     */
    private String orgCode;

    /**
     * 业务code
     */
    private String dataTypeCode;

    private String orgDataItemId;

    private String orgDataItemName;

    /**
     * orgIcon
     */
    private String orgIcon;

    /**
     * 组织名称
     */
    private String orgName;

    /**
     * 接收状态
     */
    private int receiveState;

    /**
     * 状态
     */
    private String state;

    /**
     * This constructor leaves appId and every String null, and receiveState at 0 because it is a
     * primitive int.
     */
    public QueryAllListModel() {
    }

    /**
     * Returns a boxed Long that is null when unset, so unboxing it without a check throws
     * NullPointerException. QueryAllListRequest holds appId as a String, so moving the value
     * between the two needs an explicit conversion.
     */
    public Long getAppId() {
        return appId;
    }

    public String getDataPersonalCode() {
        return dataPersonalCode;
    }

    public String getDataTypeCode() {
        return dataTypeCode;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgDataItemId() {
        return orgDataItemId;
    }

    public String getOrgDataItemName() {
        return orgDataItemName;
    }

    public String getOrgIcon() {
        return orgIcon;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * receiveState is a primitive int here, unlike the String receiveState in QueryCardInfoModel
     * and QueryCardInfoResponse. It can never be null, and an unset value reads as 0.
     */
    public int getReceiveState() {
        return receiveState;
    }

    public String getState() {
        return state;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setDataPersonalCode(String dataPersonalCode) {
        this.dataPersonalCode = dataPersonalCode;
    }

    public void setDataTypeCode(String dataTypeCode) {
        this.dataTypeCode = dataTypeCode;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgDataItemId(String orgDataItemId) {
        this.orgDataItemId = orgDataItemId;
    }

    public void setOrgDataItemName(String orgDataItemName) {
        this.orgDataItemName = orgDataItemName;
    }

    public void setOrgIcon(String orgIcon) {
        this.orgIcon = orgIcon;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // appId, although a Long, is printed inside single quotes like the String fields, while
        // receiveState is printed without quotes; a null field appears as 'null'.
        return "QueryAllListModel{" +
                "appId='" + appId + '\'' +
                ", dataPersonalCode='" + dataPersonalCode + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", icon='" + icon + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", dataTypeCode='" + dataTypeCode + '\'' +
                ", orgDataItemId='" + orgDataItemId + '\'' +
                ", orgDataItemName='" + orgDataItemName + '\'' +
                ", orgIcon='" + orgIcon + '\'' +
                ", orgName='" + orgName + '\'' +
                ", receiveState=" + receiveState +
                ", state='" + state + '\'' +
                '}';
    }

    /**
     * Arguments are positional in field order, and ten of the twelve are Strings, so two of them
     * can be swapped without a compile error. appId comes first and the int receiveState is the
     * eleventh argument.
     */
    public QueryAllListModel(Long appId, String dataPersonalCode, String expiredTime, String icon, String orgCode, String dataTypeCode, String orgDataItemId, String orgDataItemName, String orgIcon, String orgName, int receiveState, String state) {
        this.appId = appId;
        this.dataPersonalCode = dataPersonalCode;
        this.expiredTime = expiredTime;
        this.icon = icon;
        this.orgCode = orgCode;
        this.dataTypeCode = dataTypeCode;
        this.orgDataItemId = orgDataItemId;
        this.orgDataItemName = orgDataItemName;
        this.orgIcon = orgIcon;
        this.orgName = orgName;
        this.receiveState = receiveState;
        this.state = state;
    }
}
