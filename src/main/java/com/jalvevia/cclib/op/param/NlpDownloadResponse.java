/*
 * Immutable result that download() builds from the service's reply and passes to
 * onDownloadSuccess.
 */
package com.jalvevia.cclib.op.param;

/**
 * A downloaded certificate (ctid) and its bid.
 */
public class NlpDownloadResponse {
    private final String ctid;
    private final String bid;

    public NlpDownloadResponse(String ctid, String bid) {
        this.ctid = ctid;
        this.bid = bid;
    }

    public String getCtid() {
        return ctid;
    }

    public String getBid() {
        return bid;
    }
}
