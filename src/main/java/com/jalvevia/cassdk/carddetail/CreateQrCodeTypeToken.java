/*
 * Subclass of Gson's TypeToken that carries the full generic type
 * BaseResponse<CreateQrCodeResponse>, used to parse the reply to the QR code creation request.
 */
package com.jalvevia.cassdk.carddetail;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;

public class CreateQrCodeTypeToken extends TypeToken<BaseResponse<CreateQrCodeResponse>> {
    public CreateQrCodeTypeToken(QrcodeApplyCallback qrcodeApplyCallback) {
    }
}
