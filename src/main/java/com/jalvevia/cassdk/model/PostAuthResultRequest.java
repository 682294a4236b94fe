/*
 * Carries a QR code id and a bid as a mutable request body, built empty and filled through setters
 * or set in one step through the two-argument constructor.
 */
package com.jalvevia.cassdk.model;

public class PostAuthResultRequest {

    private String qrcodeId;

    private String bid;

    public PostAuthResultRequest() {
    }

    public String getBid() {
        return bid;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, for example bid='null'.
        return "PostAuthResultRequest{" +
                "qrcodeId='" + qrcodeId + '\'' +
                ", bid='" + bid + '\'' +
                '}';
    }

    public PostAuthResultRequest(String qrcodeId, String bid) {
        this.qrcodeId = qrcodeId;
        this.bid = bid;
    }
}
