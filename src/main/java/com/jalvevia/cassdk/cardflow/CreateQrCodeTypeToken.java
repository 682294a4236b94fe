/*
 * Gson type token for BaseResponse with CreateQrCodeResponse data. The subclass keeps the generic
 * argument at run time, and getType returns it for parsing.
 */
package com.jalvevia.cassdk.cardflow;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;

public class CreateQrCodeTypeToken extends TypeToken<BaseResponse<CreateQrCodeResponse>> {
    public CreateQrCodeTypeToken(CardShowQrCodeCallback owner) { }
}
