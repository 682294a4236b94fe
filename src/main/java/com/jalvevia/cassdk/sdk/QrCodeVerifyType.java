/*
 * Integer codes from 1 to 5 that choose which check, if any, runs before a QR code is shown. @Keep
 * stops code shrinking from removing or renaming these constants.
 */
package com.jalvevia.cassdk.sdk;

import androidx.annotation.Keep;

@Keep
public class QrCodeVerifyType {
    /** 生成二维码时，是否需要验证  不需要验证  */
    public static final int SHOW_QR_CODE_BY_NO_VERIFY = 1;
    /** 生成二维码时，是否需要验证  需要人脸验证  */
    public static final int SHOW_QR_CODE_BY_FACE_VERIFY = 2;
    /** 生成二维码时，是否需要验证  需要密码验证  */
    public static final int SHOW_QR_CODE_BY_PASSWORD_VERIFY = 3;
    /** 生成二维码时，是否需要验证  需要手势密码验证  */
    public static final int SHOW_QR_CODE_BY_GESTURES_VERIFY = 4;
    /** 生成二维码时，是否需要验证  需要指纹密码验证  */
    public static final int SHOW_QR_CODE_BY_FINGERPRINT_VERIFY = 5;
}
