/*
 * Captures the generic type BaseResponse<BeginScanResponse> so that Gson can deserialize the
 * begin-scan reply.
 */
package com.jalvevia.cassdk.callback2;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.BeginScanResponse;

public final class BeginScanType extends TypeToken<BaseResponse<BeginScanResponse>> {
}
