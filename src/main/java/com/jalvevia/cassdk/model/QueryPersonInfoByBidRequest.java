/*
 * Pairs a bid with the holder data synchronisation protocol string as the request to look up a
 * person by bid. The only constructor takes both values, and the setters can replace either one
 * later.
 */
package com.jalvevia.cassdk.model;

/**
 * @ClassName: QueryPersonInfoByBidRequest
 * @Description: queryPersonInfoByBid接口请求参数
 */
public class QueryPersonInfoByBidRequest {

    /**
     * 隐私ID
     */
    private String bid;

    /**
     * 持证人数据同步协议
     */
    private String requestIdentityData;

    public QueryPersonInfoByBidRequest(String bid, String requestIdentityData) {
        this.bid = bid;
        this.requestIdentityData = requestIdentityData;
    }

    public String getBid() {
        return bid;
    }

    public String getRequestIdentityData() {
        return requestIdentityData;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setRequestIdentityData(String requestIdentityData) {
        this.requestIdentityData = requestIdentityData;
    }
}
