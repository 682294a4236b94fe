package com.jalvevia.cclib.op.param;

/**
 * The stored certificate and bid a QR code is made from.
 */
public class NlpQRCodeRequest {
    public final String cert;
    public final String bid;

    public NlpQRCodeRequest(String cert, String bid) {
        this.cert = cert;
        this.bid = bid;
    }
}
