/*
 * Response data for generateQRCode; getCodeContent and setCodeContent work on the imgStream field,
 * which is the JSON key Gson fills.
 */
package com.jalvevia.cclib.repository.remote.model;

public class GenerateCodeResponse {

    /*二维码内容*/
    public String imgStream;
    /*二维码的宽度*/
    public String width;

    public String getCodeContent() {
        return imgStream;
    }

    public void setCodeContent(String imgStream) {
        this.imgStream = imgStream;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
