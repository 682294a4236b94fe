/*
 * Holds seven string fields describing a ticket. Each field can be read or written directly, since
 * all are public, or through a matching getter and setter. No accessor checks or changes its
 * value, so null is stored and returned as is.
 */
package com.jalvevia.nlpcassdk.bean;

public class TicketRespond {
    public String busLines;
    public String certificateName;
    public String certificateNum;
    public String id;
    public String mobile;
    public String qrBid;
    /**
     * The user name here is what BindBidListener passes to NewLandCASApi.bindBid when a download
     * succeeds.
     */
    public String userName;

    public String getBusLines() {
        return busLines;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQrBid() {
        return qrBid;
    }

    public String getUserName() {
        return userName;
    }

    public void setBusLines(String busLines) {
        this.busLines = busLines;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public void setCertificateNum(String certificateNum) {
        this.certificateNum = certificateNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQrBid(String qrBid) {
        this.qrBid = qrBid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
