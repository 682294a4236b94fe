/*
 * Gson type token for BaseResponse with IdentityApplyResponse data, the type CardAddApplyCallback
 * casts the reply data to.
 */
package com.jalvevia.cassdk.cardflow;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.IdentityApplyResponse;
import com.jalvevia.cassdk.ui.card.CardAddActivity;

public class IdentityApplyTypeToken extends TypeToken<BaseResponse<IdentityApplyResponse>> {
    public IdentityApplyTypeToken(CardAddActivity activity) { }
}
