/*
 * Holds the card details returned by a card query: the organisation's code, name, icon and
 * address, the calling app id, bid, the holder's name, photo and sex, the holder's id at the data
 * provider, the data item id and name, expiry time, receive state and an icon. Unlike
 * QueryCardInfoModel, it carries appId and dataPersonalCode but has no orgPersonCode or isExpires
 * field. Instances are filled through setters after the no-arg constructor or through the
 * fifteen-argument constructor.
 */
package com.jalvevia.cassdk.model;

public class QueryCardInfoResponse {

    /**
     *图标
     */
    private String icon;

    /**
     * 组织code
     */
    private String orgCode;

    /**
     * 组织名称
     */
    private String orgName;

    /**
     * 组织icon
     */
    private String orgIcon;

    /**
     * appid
     */
    private Long appId;

    /**
     * 组织地址
     */
    private String orgAddress;

    /**
     * 隐私ID
     */
    private String bid;

    /**
     * 持证人姓名
     */
    private String name;

    /**
     * 照片
     */
    private String photo;

    /**
     * 性别
     */
    private String sex;

    /**
     * 调用方用户在数据提供方的唯一标识ID
     */
    private String dataPersonalCode;

    /**
     * 业务id
     */
    private String orgDataItemId;

    /**
     * 业务名称
     */
    private String orgDataItemName;

    /**
     * 过期时间
     */
    private String expiredTime;

    /**
     * 是否接受
     */
    private String receiveState;

    /**
     * This constructor leaves every field null, including appId because it is a boxed Long.
     */
    public QueryCardInfoResponse() {
    }

    /**
     * Returns a boxed Long that is null when unset. It has the same type as QueryCardInfoRequest's
     * appId but not QueryAllListRequest's String appId.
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

    /**
     * expiredTime is kept as the String received; nothing in this class parses it or derives an
     * expired flag from it.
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

    public String getPhoto() {
        return photo;
    }

    /**
     * receiveState is a String, as in QueryCardInfoModel, while QueryAllListModel stores it as an
     * int. Converting between them needs explicit parsing and a choice of what to do with null.
     */
    public String getReceiveState() {
        return receiveState;
    }

    public String getSex() {
        return sex;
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
        // The output starts with orgCode, and appId is printed inside quotes like a String; a null
        // field shows as 'null'.
        return "QueryCardInfoResponse{" +
                "orgCode='" + orgCode + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgIcon='" + orgIcon + '\'' +
                ", appId='" + appId + '\'' +
                ", orgAddress='" + orgAddress + '\'' +
                ", bid='" + bid + '\'' +
                ", name='" + name + '\'' +
                ", photo='" + photo + '\'' +
                ", sex='" + sex + '\'' +
                ", dataPersonalCode='" + dataPersonalCode + '\'' +
                ", orgDataItemId='" + orgDataItemId + '\'' +
                ", orgDataItemName='" + orgDataItemName + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                ", receiveState='" + receiveState + '\'' +
                '}';
    }

    /**
     * Arguments follow field declaration order starting with icon, which differs from
     * QueryCardInfoModel's constructor. appId, the fifth argument, is the only non-String, so the
     * other fourteen can be swapped without a compile error.
     */
    public QueryCardInfoResponse(String icon, String orgCode, String orgName, String orgIcon, Long appId, String orgAddress, String bid, String name, String photo, String sex, String dataPersonalCode, String orgDataItemId, String orgDataItemName, String expiredTime, String receiveState) {
        this.icon = icon;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.orgIcon = orgIcon;
        this.appId = appId;
        this.orgAddress = orgAddress;
        this.bid = bid;
        this.name = name;
        this.photo = photo;
        this.sex = sex;
        this.dataPersonalCode = dataPersonalCode;
        this.orgDataItemId = orgDataItemId;
        this.orgDataItemName = orgDataItemName;
        this.expiredTime = expiredTime;
        this.receiveState = receiveState;
    }
}
