/*
 * Carries an app id and a bid as a mutable request. appId is a String here, while
 * QueryAllListModel and QueryCardInfoRequest hold it as a Long.
 */
package com.jalvevia.cassdk.model;

public class QueryAllListRequest {

    private String appId;

    private String bid;

    public QueryAllListRequest() {
    }

    public String getAppId() {
        return appId;
    }

    public String getBid() {
        return bid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public QueryAllListRequest(String appId, String bid) {
        this.appId = appId;
        this.bid = bid;
    }
}
