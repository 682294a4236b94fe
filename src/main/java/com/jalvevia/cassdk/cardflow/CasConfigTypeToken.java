/*
 * Final TypeToken subclass that carries BaseResponse<CasConfigResponse> so that reply is parsed
 * with its generic type.
 */
package com.jalvevia.cassdk.cardflow;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CasConfigResponse;

public final class CasConfigTypeToken extends TypeToken<BaseResponse<CasConfigResponse>> {}
