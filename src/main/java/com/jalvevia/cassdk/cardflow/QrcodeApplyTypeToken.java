/*
 * Gson type token for BaseResponse with QrcodeApplyResponse data, the type CardShowQrCodeCallback
 * casts the apply reply's data to.
 */
package com.jalvevia.cassdk.cardflow;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QrcodeApplyResponse;
import com.jalvevia.cassdk.ui.card.CardShowActivity;

public class QrcodeApplyTypeToken extends TypeToken<BaseResponse<QrcodeApplyResponse>> {
    public QrcodeApplyTypeToken(CardShowActivity activity) { }
}
