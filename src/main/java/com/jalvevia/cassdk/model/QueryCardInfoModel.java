/*
 * Holds one card's details: the holder's code at the organisation, the organisation's name, code,
 * icon and address, the data item id and name, receive state, sex, name, photo, icon, bid, expiry
 * time and an expired flag. Every field is a String, including receiveState and isExpires, so any
 * parsing into numbers or booleans is left to callers. Instances are filled through setters after
 * the no-arg constructor or in one call through the fifteen-argument constructor.
 */
package com.jalvevia.cassdk.model;

public class QueryCardInfoModel {

    private String orgPersonCode;

    /**
     * 组织名称
     */
    private String orgName;

    /**
     * 应用ID
     */
    private String orgDataItemId;

    /**
     * 组织code
     */
    private String orgCode;

    /**
     * 组织icon
     */
    private String orgIcon;

    /**
     * 接收状态
     */
    private String receiveState;

    /**
     * 性别
     */
    private String sex;

    /**
     * 姓名
     */
    private String name;

    /**
     * 照片
     */
    private String photo;

    /**
     * 组织地址
     */
    private String orgAddress;

    /**
     * 图标
     */
    private String icon;

    /**
     * 隐私ID
     */
    private String bid;

    /**
     * 业务名称
     */
    private String orgDataItemName;

    /**
     * 过期时间
     */
    private String expiredTime;

    /**
     * 是否过期
     */
    private String isExpires;

    /**
     * All fifteen arguments are positional Strings in field order, so the compiler cannot catch
     * two swapped values. The order also differs from QueryCardInfoResponse's constructor, so an
     * argument list cannot be reused between the two classes.
     */
    public QueryCardInfoModel(String orgPersonCode, String orgName, String orgDataItemId, String orgCode, String orgIcon, String receiveState, String sex, String name, String photo, String orgAddress, String icon, String bid, String orgDataItemName, String expiredTime, String isExpires) {
        this.orgPersonCode = orgPersonCode;
        this.orgName = orgName;
        this.orgDataItemId = orgDataItemId;
        this.orgCode = orgCode;
        this.orgIcon = orgIcon;
        this.receiveState = receiveState;
        this.sex = sex;
        this.name = name;
        this.photo = photo;
        this.orgAddress = orgAddress;
        this.icon = icon;
        this.bid = bid;
        this.orgDataItemName = orgDataItemName;
        this.expiredTime = expiredTime;
        this.isExpires = isExpires;
    }

    /**
     * bid is the privacy id that QueryCardInfoRequest and QueryPersonInfoByBidRequest also carry.
     */
    public String getBid() {
        return bid;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the expired flag as the String received; nothing in this class compares it with
     * expiredTime or the current time.
     */
    public String getIsExpires() {
        return isExpires;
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

    /**
     * QueryCardInfoResponse has no orgPersonCode and holds dataPersonalCode instead, so the caller
     * must decide how these two fields map when converting between the classes.
     */
    public String getOrgPersonCode() {
        return orgPersonCode;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * receiveState is a String here, whereas QueryAllListModel stores it as an int.
     */
    public String getReceiveState() {
        return receiveState;
    }

    public String getSex() {
        return sex;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsExpires(String isExpires) {
        this.isExpires = isExpires;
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

    public void setOrgPersonCode(String orgPersonCode) {
        this.orgPersonCode = orgPersonCode;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReceiveState(String receiveState) {
        this.receiveState = receiveState;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in declaration order, each inside single quotes, with null
        // fields printed as 'null'.
        return "QueryCardInfoModel{" +
                "orgPersonCode='" + orgPersonCode + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgDataItemId='" + orgDataItemId + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", orgIcon='" + orgIcon + '\'' +
                ", receiveState='" + receiveState + '\'' +
                ", sex='" + sex + '\'' +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", orgAddress='" + orgAddress + '\'' +
                ", icon='" + icon + '\'' +
                ", bid='" + bid + '\'' +
                ", orgDataItemName='" + orgDataItemName + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", isExpires='" + isExpires + '\'' +
                '}';
    }

    /**
     * This constructor leaves all fifteen fields null, to be filled one by one through the
     * setters.
     */
    public QueryCardInfoModel() {
    }
}
