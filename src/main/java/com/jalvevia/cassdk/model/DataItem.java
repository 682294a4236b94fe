/*
 * Describes one information unit with twelve fields, among them the owning organisation, the unit
 * id and name, a personal code, an expiry time and a state. It can be built empty and filled
 * through setters, or filled at once through the twelve-argument constructor, and it implements
 * Serializable so instances can go through Java serialization. All fields are strings except
 * appId, a Long that may be null. toString lists every field in declaration order.
 */
package com.jalvevia.cassdk.model;

import java.io.Serializable;

/**
 * Json实体类：信息单元
 */
public class DataItem implements Serializable {
    //信息单元所属单位
    private String orgName;
    //信息单元Id
    private String orgDataItemId;
    //单位ID
    private String orgCode;
    //单位图标
    private String orgIcon;
    //标识
    private String dataPersonalCode;
    //信息单元名字
    private String orgDataItemName;
    //过期时间
    private String expiredTime;
    //所属分类
    private Long appId;
    //分类类别
    private String dataTypeCode;
    //机构地址
    private String orgAddress;
    //图标
    private String icon;
    //状态
    private String state;

    /**
     * Leaves every field null, for code that fills the item through setters.
     */
    public DataItem() {
    }

    /**
     * Boxed Long, so it returns null until set; assigning that null to a long throws
     * NullPointerException.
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

    /**
     * The expiry is kept as the raw string; no date parsing or checking happens here.
     */
    public String getExpiredTime() {
        return expiredTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getOrgAddress() {
        return orgAddress;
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

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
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

    public void setState(String state) {
        this.state = state;
    }


    @Override
    public String toString() {
        // appId is printed in quotes like the string fields, so a value of 42 shows as appId='42'
        // and an unset one as appId='null'.
        return "DataItem{" +
                "orgName='" + orgName + '\'' +
                ", orgDataItemId='" + orgDataItemId + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", orgIcon='" + orgIcon + '\'' +
                ", dataPersonalCode='" + dataPersonalCode + '\'' +
                ", orgDataItemName='" + orgDataItemName + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", appId='" + appId + '\'' +
                ", dataTypeCode='" + dataTypeCode + '\'' +
                ", orgAddress='" + orgAddress + '\'' +
                ", icon='" + icon + '\'' +
                ", state='" + state + '\'' +
                '}';
    }


    /**
     * Parameters follow the field declaration order and appId is the only non-String argument, so
     * swapping two neighbouring String arguments still compiles.
     */
    public DataItem(String orgName, String orgDataItemId, String orgCode, String orgIcon, String dataPersonalCode,
                       String orgDataItemName, String expiredTime, Long appId, String dataTypeCode,
                       String orgAddress, String icon, String state) {
        this.orgName = orgName;
        this.orgDataItemId = orgDataItemId;
        this.orgCode = orgCode;
        this.orgIcon = orgIcon;
        this.dataPersonalCode = dataPersonalCode;
        this.orgDataItemName = orgDataItemName;
        this.expiredTime = expiredTime;
        this.appId = appId;
        this.dataTypeCode = dataTypeCode;
        this.orgAddress = orgAddress;
        this.icon = icon;
        this.state = state;
    }

}
