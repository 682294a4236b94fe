/*
 * Result of a verification: a status code and message plus the business id and the verified
 * person's name, ID card number and user id. It can be built in one constructor call or filled
 * through setters after the empty constructor.
 */
package com.jalvevia.cassdk.model;

public class WebVerifyCallBack {

    private String code;

    private String msg;

    private String bid;

    private String name;

    private String IDCardNumber;

    private String userID;


    /**
     * The order is code, msg, then bid, while WebGetCTIDInfoCallBack takes bid first. Every
     * parameter is a String, so a mixed-up order still compiles.
     */
    public WebVerifyCallBack(String code, String msg, String bid, String name, String IDCardNumber, String userID) {
        this.code = code;
        this.msg = msg;
        this.bid = bid;
        this.name = name;
        this.IDCardNumber = IDCardNumber;
        this.userID = userID;
    }

    public String getBid() {
        return bid;
    }

    public String getCode() {
        return code;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getUserID() {
        return userID;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public WebVerifyCallBack() {
    }
}
