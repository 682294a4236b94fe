/*
 * Paged query for trajectory records by BID, with an optional time window. The three-argument
 * constructor leaves timeStart and timeEnd null, while the five-argument one sets both.
 */
package com.jalvevia.cassdk.model;

public class TrajectoryRequest {

    /**
     * BID
     */
    private String bid;

    /**
     * 页码
     */
    private int pageNum;

    /**
     * 每页显示条数
     */
    private int pageSize;

    /**
     * 开始时间
     */
    private Long timeStart;

    /**
     * 结束时间
     */
    private Long timeEnd;

    /**
     * pageNum and pageSize are not range-checked, so zero or negative values pass through as
     * given. Whether pages start at 0 or 1 is not decided here.
     */
    public TrajectoryRequest(String bid, int pageNum, int pageSize) {
        this.bid = bid;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public String getBid() {
        return bid;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns null when no end time was set, so check for null before unboxing.
     */
    public Long getTimeEnd() {
        return timeEnd;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTimeEnd(Long timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(Long timeStart) {
        this.timeStart = timeStart;
    }

    @Override
    public String toString() {
        // A null bound prints as timeStart=null. The text has two spaces before bid.
        return "TrajectoryRequest{" +
                "  bid='" + bid + '\'' +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", timeStart=" + timeStart +
                ", timeEnd=" + timeEnd +
                '}';
    }

    public TrajectoryRequest(String bid, int pageNum, int pageSize, Long timeStart, Long timeEnd) {
        this.bid = bid;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }
}
