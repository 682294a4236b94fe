/*
 * Type token so that the createQrCode reply deserializes as BaseResponse<CreateQrCodeResponse>.
 * CtidQrRequestCallback builds one for each request.
 */
package com.jalvevia.cassdk.callback2;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;

public class CreateQrCodeType extends TypeToken<BaseResponse<CreateQrCodeResponse>> {
    public CreateQrCodeType(CtidQrRequestCallback owner) {
    }
}
