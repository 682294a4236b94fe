/*
 * Collects the parameters for requesting SDK configuration: an application name and id, a separate
 * CTID application id, the operating system and the user's bid. Only the implicit empty
 * constructor exists, so all values start null and arrive through setters; toString prints each
 * one for logging.
 */
package com.jalvevia.cassdk.model;

/**
 * 功能描述：SDK配置请求参数
 *
 */
public class CasConfigRequest {

    private String ctidAppName; //CTID应用名称
    /**
     * appId is a separate field from ctidAppId and is set independently of it.
     */
    private String appId;
    private String ctidAppId; //CTID应用id
    private String os; //系统
    private String bid;

    public String getAppId() {
        return appId;
    }

    public String getBid() {
        return bid;
    }

    public String getCtidAppId() {
        return ctidAppId;
    }

    public String getCtidAppName() {
        return ctidAppName;
    }

    public String getOs() {
        return os;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCtidAppId(String ctidAppId) {
        this.ctidAppId = ctidAppId;
    }

    public void setCtidAppName(String ctidAppName) {
        this.ctidAppName = ctidAppName;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public String toString() {
        return "CasConfigRequest{" +
                "ctidAppName='" + ctidAppName + '\'' +
                ", appId='" + appId + '\'' +
                ", ctidAppId='" + ctidAppId + '\'' +
                ", os='" + os + '\'' +
                ", bid='" + bid + '\'' +
                '}';
    }
}
