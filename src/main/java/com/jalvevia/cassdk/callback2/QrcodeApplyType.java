/*
 * Type token for deserializing the qrcodeApply reply as BaseResponse<QrcodeApplyResponse>.
 */
package com.jalvevia.cassdk.callback2;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QrcodeApplyResponse;

public class QrcodeApplyType extends TypeToken<BaseResponse<QrcodeApplyResponse>> {
    public QrcodeApplyType(QrCodeSession session) {
    }
}
