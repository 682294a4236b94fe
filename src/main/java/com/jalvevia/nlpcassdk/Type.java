/*
 * Integer business-type codes passed as the type argument of NewLandCASApi.CASReq; by their
 * comments, 2, 4 and 6 add a CTID download to 1, 3 and 5.
 */
package com.jalvevia.nlpcassdk;

import androidx.annotation.Keep;

@Keep
public class Type {

    //生成二维码
    public static final int CREATE_QRCODE=1;

    //跳转下载CTID并生成二维码
    public static final int Download_CTID_CREATE_QRCODE=2;

    //校验凭证
    public static final int VERIFY_CERT=3;

    //跳转下载CTID校验凭证
    public static final int Download_CTID_VERIFY_CERT=4;

    //照片校验凭证
    public static final int VERIFY_CERT_PHOTO=5;

    //跳转下载CTID照片校验凭证
    public static final int Download_CTID_VERIFY_CERT_PHOTO=6;

    //跳转下载CTID回传二维码
    public static final int Download_CTID_PASSBACK_QRCODE=7;

}
