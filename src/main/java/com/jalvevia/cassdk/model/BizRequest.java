package com.jalvevia.cassdk.model;

/**
 * Submits a scanned business QR code by its id.
 */
public class BizRequest {
    private String qrcodeId;

    public BizRequest() {
    }

    public BizRequest(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

}
