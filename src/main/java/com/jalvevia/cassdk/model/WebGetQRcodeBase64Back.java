package com.jalvevia.cassdk.model;

/**
 * The card QR code as handed to the web page: code "0" with the data, "1" when there is none.
 */
public class WebGetQRcodeBase64Back {
    private String code;
    private String msg;
    private WebGetQRcodeBase64Date data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public WebGetQRcodeBase64Date getData() {
        return data;
    }

    public void setData(WebGetQRcodeBase64Date data) {
        this.data = data;
    }

}
