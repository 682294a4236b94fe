/*
 * Reports the outcome of an operation tied to a QR code, with the result as an int and a long
 * timestamp alongside the bid.
 */
package com.jalvevia.cassdk.model;

/**
 * 可信云服务--操作结果请求实体
 */
public class BizAuthResultRequest {

    private String qrcodeId;
    /**
     * result and time are primitives, so an object built with the empty constructor reports 0 for
     * both until they are set, never null.
     */
    private int result;
    private String bid;
    private long time; //时间戳

    public String getBid() {
        return bid;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public int getResult() {
        return result;
    }

    public long getTime() {
        return time;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BizAuthResultRequest{" +
                "qrcodeId='" + qrcodeId + '\'' +
                ", result=" + result +
                ", bid='" + bid + '\'' +
                ", time=" + time +
                '}';
    }

    public BizAuthResultRequest(String qrcodeId, int result, String bid, long time) {
        this.qrcodeId = qrcodeId;
        this.result = result;
        this.bid = bid;
        this.time = time;
    }

    /**
     * Leaves qrcodeId and bid null and both numbers at 0.
     */
    public BizAuthResultRequest() {
    }
}
