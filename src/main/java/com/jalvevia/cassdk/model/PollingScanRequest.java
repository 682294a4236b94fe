/*
 * Holds the two strings of a scan-polling request, bid and clientType, set through the
 * two-argument constructor or through setters after the empty one.
 */
package com.jalvevia.cassdk.model;

public class PollingScanRequest {

    /**
     * 申请的业务流水号
     * */
    private String bid;
    /**
     * 扫码后的手机的类型
     * */
    private String clientType;

    public PollingScanRequest() {
    }


    public String getBid() {
        return bid;
    }

    public String getClientType() {
        return clientType;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
    @Override
    public String toString() {
        // The printed name starts with a lowercase p, pollingScanRequest, so any text matching on
        // the class name must use that spelling.
        return "pollingScanRequest{" +
                "bid='" + bid + '\'' +
                ", clientType='" + clientType + '\'' +
                '}';
    }
    public PollingScanRequest(String bid, String clientType) {
        this.bid = bid;
        this.clientType = clientType;
    }
}
