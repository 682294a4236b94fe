package com.jalvevia.cassdk.model;

/**
 * A scanned QR code as handed back to the web page.
 */
public class ScanQrCodeCallBack {
    private String data;
    private String msg;

    public ScanQrCodeCallBack(String data, String msg) {
        this.data = data;
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
