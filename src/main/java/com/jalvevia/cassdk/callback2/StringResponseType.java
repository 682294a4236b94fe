/*
 * Type token for deserializing a reply whose data is a plain String.
 */
package com.jalvevia.cassdk.callback2;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;

public final class StringResponseType extends TypeToken<BaseResponse<String>> {
}
