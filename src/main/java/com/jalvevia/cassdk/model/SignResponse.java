package com.jalvevia.cassdk.model;

/**
 * The signed verification result: the bid of the card that passed.
 */
public class SignResponse {
    private String bid;

    public SignResponse() {
    }

    public SignResponse(String bid) {
        this.bid = bid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

}
