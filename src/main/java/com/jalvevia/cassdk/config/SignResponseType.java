/*
 * Gson type token for BaseResponse<SignResponse>, keeping the generic argument despite type
 * erasure.
 */
package com.jalvevia.cassdk.config;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.SignResponse;

public final class SignResponseType extends TypeToken<BaseResponse<SignResponse>>
{
}
