/*
 * Wraps a single QR code id as a mutable request body; it can be set at construction or later, and
 * it stays null if neither is done.
 */
package com.jalvevia.cassdk.model;

public class QrCodeRequst {

    private String qrcodeId;

    public QrCodeRequst(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public QrCodeRequst() {
    }
}
