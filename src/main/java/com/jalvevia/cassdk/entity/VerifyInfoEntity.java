/*
 * Data holder for one verify_info row, with public fields for identity, verification settings and
 * retry counters.
 */
package com.jalvevia.cassdk.entity;

public class VerifyInfoEntity {
    public int id;
    public String bid;
    public String idCardNo;
    public String name;
    public Integer verifyType;
    //开关间隔时长
    public Long interval = 180000L;

    public String gesture;

    public String password;

    public Long passwordTimestamp;

    /**
     * The starting counters of 0, 3 and 3 match the table's column defaults.
     */
    public int biometricFailCount = 0;

    public int passwordTryCount = 3;

    public int gestureTryCount = 3;

    public Long gestureTimestamp;

    public Long stopTimestamp;

    /**
     * Fills a null stopTimestamp with the current time on the first call and keeps it, so later
     * calls return that same moment.
     */
    public Long getStopTimestamp() {
        if (stopTimestamp == null) {
            stopTimestamp = System.currentTimeMillis();
        }
        return stopTimestamp;
    }

    public VerifyInfoEntity() {
    }
    public VerifyInfoEntity(String bid, String idCardNo, String name) {
        this.bid = bid;
        this.idCardNo = idCardNo;
        this.name = name;
    }

}
