/*
 * Type token for deserializing the QR-code reply as BaseResponse<QrCodeResponse>.
 */
package com.jalvevia.cassdk.callback2;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QrCodeResponse;

public final class QrCodeType extends TypeToken<BaseResponse<QrCodeResponse>> {
}
