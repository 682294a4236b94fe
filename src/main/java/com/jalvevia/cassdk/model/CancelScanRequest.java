/*
 * Describes a request to cancel a scan operation for a bid, with a client type and a cancel
 * message that start at fixed values and an optional cancel code.
 */
package com.jalvevia.cassdk.model;

/**
 * 可信云服务--操作取消请求实体
 */
public class CancelScanRequest{
    private String bid;
    /**
     * These defaults hold only with the empty constructor; the four-argument constructor
     * overwrites every field, so passing null there clears clientType and cancelMsg.
     */
    private String clientType = "0"; //客户端类型，默认0
    private String cancelMsg = "操作取消";
    /**
     * cancelCode has no default and stays null unless it is set.
     */
    private String cancelCode;

    public CancelScanRequest() {

    }

    public String getBid() {
        return bid;
    }

    public String getCancelCode() {
        return cancelCode;
    }

    public String getCancelMsg() {
        return cancelMsg;
    }

    public String getClientType() {
        return clientType;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCancelCode(String cancelCode) {
        this.cancelCode = cancelCode;
    }

    public void setCancelMsg(String cancelMsg) {
        this.cancelMsg = cancelMsg;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    @Override
    public String toString() {
        return "CancelScanRequest{" +
                "bid='" + bid + '\'' +
                ", clientType='" + clientType + '\'' +
                ", cancelMsg='" + cancelMsg + '\'' +
                ", cancelCode='" + cancelCode + '\'' +
                '}';
    }

    public CancelScanRequest(String bid, String clientType, String cancelMsg, String cancelCode) {
        this.bid = bid;
        this.clientType = clientType;
        this.cancelMsg = cancelMsg;
        this.cancelCode = cancelCode;
    }
}
