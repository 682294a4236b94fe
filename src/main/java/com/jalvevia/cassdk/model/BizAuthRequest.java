/*
 * Carries a business authorisation answer: the user's bid, the QR code id it answers and the
 * result as text, set only through setters after the implicit empty constructor.
 */
package com.jalvevia.cassdk.model;

/**
 * 可信云服务--业务授权请求实体
 */
public class BizAuthRequest {

    private String bid;
    private String qrcodeId; //二维码id
    private String result; //授权结果

    public String getBid() {
        return bid;
    }

    public String getQrcodeId() {
        return qrcodeId;
    }

    public String getResult() {
        return result;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setQrcodeId(String qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
