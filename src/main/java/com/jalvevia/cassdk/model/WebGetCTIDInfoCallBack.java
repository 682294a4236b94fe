/*
 * Result of a CTID info lookup. It pairs the business id, a status code and a message with the
 * returned name, ctid, ID card number and user id. It is filled either all at once by the
 * seven-argument constructor or field by field after the empty one, and it has no logic of its
 * own.
 */
package com.jalvevia.cassdk.model;

public class WebGetCTIDInfoCallBack {

    private String bid;
    private String ctid;
    private String name;
    private String IDCardNumber;
    private String userID;
    private String code;
    private String msg;

    /**
     * All seven parameters are Strings, with bid first and code and msg last. That is the reverse
     * of WebVerifyCallBack, which takes code and msg first, so a misordered call still compiles.
     */
    public WebGetCTIDInfoCallBack(String bid, String ctid, String name, String IDCardNumber, String userID, String code, String msg) {
        this.bid = bid;
        this.ctid = ctid;
        this.name = name;
        this.IDCardNumber = IDCardNumber;
        this.userID = userID;
        this.code = code;
        this.msg = msg;
    }

    public String getBid() {
        return bid;
    }

    public String getCode() {
        return code;
    }

    public String getCtid() {
        return ctid;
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

    public void setCtid(String ctid) {
        this.ctid = ctid;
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

    public WebGetCTIDInfoCallBack() {
    }

    @Override
    public String toString() {
        // Prints every field, name and IDCardNumber included, with null values shown as 'null'.
        return "WebGetCTIDInfoCallBack{" +
                "bid='" + bid + '\'' +
                ", ctid='" + ctid + '\'' +
                ", name='" + name + '\'' +
                ", IDCardNumber='" + IDCardNumber + '\'' +
                ", userID='" + userID + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
