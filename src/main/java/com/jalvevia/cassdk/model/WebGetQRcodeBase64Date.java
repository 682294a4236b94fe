/*
 * Bean for a QR-code result keyed by business id and user id. With only the default constructor,
 * all three fields start null until their setters are called.
 */
package com.jalvevia.cassdk.model;

public class WebGetQRcodeBase64Date {

    private String bid;


    private String qrCode;


    private String userID;

    public String getBid() {
        return bid;
    }

    public String getQrCode() {
        return qrCode;
    }


    public String getUserID() {
        return userID;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
