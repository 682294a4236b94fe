/*
 * TypeToken subclass that carries BaseResponse<QrcodeApplyResponse>, so the apply reply is parsed
 * with its generic data type.
 */
package com.jalvevia.cassdk.carddetail;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QrcodeApplyResponse;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

public class QrcodeApplyTypeToken extends TypeToken<BaseResponse<QrcodeApplyResponse>> {
    public QrcodeApplyTypeToken(MyDataCardDetailActivity activity) {
    }
}
