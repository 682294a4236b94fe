/*
 * Response data for idcardApply, with the same two fields and JSON keys as ApplyResponse, filled
 * by Gson from bizSerialNum and randNum.
 */
package com.jalvevia.cclib.repository.remote.model;

public class IdcardApplyResponse {

    /*请求流水号*/
    public String bizSerialNum;
    /*随机码*/
    public String randNum;

    public String getBizSerialNum() {
        return bizSerialNum;
    }

    public void setBizSerialNum(String bizSerialNum) {
        this.bizSerialNum = bizSerialNum;
    }

    public String getRandNum() {
        return randNum;
    }

    public void setRandNum(String randNum) {
        this.randNum = randNum;
    }
}
