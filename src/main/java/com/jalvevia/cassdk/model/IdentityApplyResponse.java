/*
 * Holds two strings, bizSerialNum and randNum, each null until its setter runs; nothing here
 * checks or converts them.
 */
package com.jalvevia.cassdk.model;

public class IdentityApplyResponse {

    private String bizSerialNum;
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
