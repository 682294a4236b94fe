/*
 * Gson type token for BaseResponse<IdentityApplyResponse>, keeping the generic argument despite
 * type erasure.
 */
package com.jalvevia.cassdk.config;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.IdentityApplyResponse;

public final class IdentityApplyType extends TypeToken<BaseResponse<IdentityApplyResponse>>
{
}
