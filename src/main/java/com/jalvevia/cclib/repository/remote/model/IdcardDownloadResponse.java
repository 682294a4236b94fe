/*
 * Response data for idcardDownload, filled by Gson from the JSON keys bid and ctid, the same field
 * names GenerateCodeRequest carries.
 */
package com.jalvevia.cclib.repository.remote.model;

public class IdcardDownloadResponse {

    public String bid;
    public String ctid;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCtid() {
        return ctid;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }
}
