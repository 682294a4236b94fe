package com.jalvevia.cassdk.sdk;

/**
 * Callbacks for the card flows. Each codeString is the raw content to render as a QR code.
 */
public interface OnCardListener {
    /**
     * 用于二维码登录或者查看详情登录
     * @param codeString 二维码的内容  通过此字符串生成二维码展示
     */
    void verifyFinished(String codeString);

    /**
     * 生成二维码成功
     */
    void createQrcodeSucc();

    /**
     * 下载CTID 生成二维码 传回String格式
     * @param ctid ctid串
     * @param codeString 二维码的内容  通过此字符串生成二维码展示
     * @param name 持证人姓名
     */
    void getQRcodeBase64(String ctid, String codeString,String name);

    /**
     * 下载CTID 验证接口
     * @param ctid ctid串
     * @param name 持证人姓名
     */
    void downloadSucc(String ctid, String name,String birthday,String gender);
}
