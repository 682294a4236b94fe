/*
 * Holds two strings, bid and ctid, each null until its setter is called.
 */
package com.jalvevia.cassdk.model;

public class CtidResponse {
    private String bid;
    private String ctid;

    public String getBid() {
        return bid;
    }

    public String getCtid() {
        return ctid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }
}
