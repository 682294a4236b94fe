/*
 * Holds one information unit together with its holder's name, sex and a bid, fourteen string
 * fields in all. Unlike DataItem, appId is a String here and the class is not Serializable, so
 * moving data from a DataItem needs its Long appId turned into text. Instances come from the
 * fourteen-argument constructor or from the empty one followed by setters, and toString lists all
 * fields in declaration order.
 */
package com.jalvevia.cassdk.model;

public class DataItemInfo {
    private String orgName;// 机构名称
    private String sex;// 性别
    private String icon; // 图标
    private String orgAddress;//机构地址
    private String dataPersonalCode; //标识码
    private String expiredTime;//证件失效时间
    private String orgDataItemId;// 信息单元id
    private String orgCode;
    /**
     * Kept as a String, whereas DataItem stores its appId as a Long.
     */
    private String appId;
    private String orgIcon;
    private String name;// 姓名
    private String state;
    private String bid;
    private String orgDataItemName;//信息单元名字


    /**
     * Arguments follow this class's field order, not DataItem's constructor: sex comes second, and
     * name, state and bid sit between orgIcon and orgDataItemName. All fourteen are Strings, so a
     * misplaced argument still compiles.
     */
    public DataItemInfo(String orgName, String sex, String icon, String orgAddress, String dataPersonalCode, String expiredTime, String orgDataItemId, String orgCode, String appId, String orgIcon, String name, String state, String bid, String orgDataItemName) {
        this.orgName = orgName;
        this.sex = sex;
        this.icon = icon;
        this.orgAddress = orgAddress;
        this.dataPersonalCode = dataPersonalCode;
        this.expiredTime = expiredTime;
        this.orgDataItemId = orgDataItemId;
        this.orgCode = orgCode;
        this.appId = appId;
        this.orgIcon = orgIcon;
        this.name = name;
        this.state = state;
        this.bid = bid;
        this.orgDataItemName = orgDataItemName;
    }


    public String getAppId() {
        return appId;
    }

    public String getBid() {
        return bid;
    }

    public String getDataPersonalCode() {
        return dataPersonalCode;
    }


    /**
     * Returns the expiry exactly as given, with no format check.
     */
    public String getExpiredTime() {
        return expiredTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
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

    public String getSex() {
        return sex;
    }

    public String getState() {
        return state;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setDataPersonalCode(String dataPersonalCode) {
        this.dataPersonalCode = dataPersonalCode;
    }



    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Every value, nulls included, is printed inside single quotes, so an unset sex shows as
        // sex='null'.
        return "DataItemInfo{" +
                "orgName='" + orgName + '\'' +
                ", sex='" + sex + '\'' +
                ", icon='" + icon + '\'' +
                ", orgAddress='" + orgAddress + '\'' +
                ", dataPersonalCode='" + dataPersonalCode + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", orgDataItemId='" + orgDataItemId + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", appId='" + appId + '\'' +
                ", orgIcon='" + orgIcon + '\'' +
                ", name='" + name + '\'' +
                ", state='" + state + '\'' +
                ", bid='" + bid + '\'' +
                ", orgDataItemName='" + orgDataItemName + '\'' +
                '}';
    }

    /**
     * Empty constructor for filling the object field by field; every field starts null.
     */
    public DataItemInfo(){

    }

}
