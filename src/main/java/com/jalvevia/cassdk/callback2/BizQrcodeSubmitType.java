/*
 * Type token so that Gson can deserialize the business QR submit reply as
 * BaseResponse<BizQrcodeSubmitResponse>.
 */
package com.jalvevia.cassdk.callback2;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.BizQrcodeSubmitResponse;

public final class BizQrcodeSubmitType extends TypeToken<BaseResponse<BizQrcodeSubmitResponse>> {
}
