/*
 * Holds the generated QR code's image data and its size, both kept as strings and filled through
 * setters on the implicit empty constructor.
 */
package com.jalvevia.cassdk.model;

/**
 * 可信云服务--生成二维码返回参数
 */
public class CreateQrCodeResponse {

    private String imgStream; //二维码图片数据
    private String width; //二维码大小

    public String getImgStream() {
        return imgStream;
    }

    public String getWidth() {
        return width;
    }

    public void setImgStream(String imgStream) {
        this.imgStream = imgStream;
    }

    public void setWidth(String width) {
        this.width = width;
    }

}
