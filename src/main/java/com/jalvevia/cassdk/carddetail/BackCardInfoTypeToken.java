/*
 * Captures the generic type BaseResponse<QueryCardInfoResponse> for Gson, so card-info replies for
 * MyDataCardDetailActivity_back deserialize into typed card data.
 */
package com.jalvevia.cassdk.carddetail;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QueryCardInfoResponse;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity_back;

/**
 * 定义查询证件信息的结构类
 */
public class BackCardInfoTypeToken extends TypeToken<BaseResponse<QueryCardInfoResponse>> {

    public BackCardInfoTypeToken(MyDataCardDetailActivity_back activityBack) {
    }
}
