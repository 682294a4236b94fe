/*
 * Holds the business serial number and random code returned by a QR code application; both stay
 * null until their setters run.
 */
package com.jalvevia.cassdk.model;

public class QrcodeApplyResponse {

    /**
     * 业务序列号
     */
    private String bizSerialNum;

    /**
     * 随机码
     */
    private String randNum;

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public String getRandNum() {
        return randNum;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public void setRandNum(String randNum) {
        this.randNum = randNum;
    }
}
