/*
 * Holds the result of one scan poll: the bid, the auth mode, a state string and a list of DataItem
 * entries. It can be built whole by the four-argument constructor, or empty and then filled by
 * setters.
 */
package com.jalvevia.cassdk.model;

import java.util.List;

public class PollingScanResponse {
    /**
     * 业务流水号
     * */
    private String bid;
    /**
     * 认证模式
     * */
    private String authMode;
    /**
     * 扫码结果的状态值
     * */
    private String state;
    /**
     * 信息单元集合
     * */

    private List<DataItem> dataItemList;

    public PollingScanResponse(String bid, String authMode, String state, List<DataItem> dataItemList) {
        this.bid = bid;
        this.authMode = authMode;
        this.state = state;
        // Stores the list reference it is given without copying, so later changes by the caller
        // show through getDataItemList.
        this.dataItemList = dataItemList;
    }

    public String getAuthMode() {
        return authMode;
    }

    public String getBid() {
        return bid;
    }

    public List<DataItem> getDataItemList() {
        return dataItemList;
    }

    public String getState() {
        return state;
    }

    public void setAuthMode(String authMode) {
        this.authMode = authMode;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setDataItemList(List<DataItem> dataItemList) {
        this.dataItemList = dataItemList;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which normally calls each DataItem's toString;
        // a null list prints as dataItemList=null.
        return "pollingScanResponse{" +
                "bid='" + bid + '\'' +
                ", authMode='" + authMode + '\'' +
                ", state='" + state + '\'' +
                ", dataItemList=" + dataItemList +
                '}';
    }

    /**
     * Leaves all four fields null, the list included, so callers must check getDataItemList before
     * iterating.
     */
    public PollingScanResponse() {
    }
}
