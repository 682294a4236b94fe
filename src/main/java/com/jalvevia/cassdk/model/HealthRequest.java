package com.jalvevia.cassdk.model;

/**
 * Asks for the health status of the card with this bid.
 */
public class HealthRequest {
    private String bid;

    public HealthRequest() {
    }

    public HealthRequest(String bid) {
        this.bid = bid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

}
