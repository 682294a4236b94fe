/*
 * Gson type token for BaseResponse with QueryPersonInfoByBidResponse data. The subclass keeps the
 * generic argument, matching the cast in CardPersonInfoCallback.
 */
package com.jalvevia.cassdk.cardflow;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QueryPersonInfoByBidResponse;
import com.jalvevia.cassdk.ui.card.CardPersonInfoActivity;

public class PersonInfoTypeToken extends TypeToken<BaseResponse<QueryPersonInfoByBidResponse>> {
    public PersonInfoTypeToken(CardPersonInfoActivity activity) { }
}
