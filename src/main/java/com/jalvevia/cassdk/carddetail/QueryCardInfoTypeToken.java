/*
 * Captures BaseResponse<QueryCardInfoResponse> as a Gson type, so card-info replies for
 * MyDataCardDetailActivity deserialize into typed card data.
 */
package com.jalvevia.cassdk.carddetail;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QueryCardInfoResponse;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

/**
 * 定义查询证件信息的结构类
 */
public class QueryCardInfoTypeToken extends TypeToken<BaseResponse<QueryCardInfoResponse>> {

    public QueryCardInfoTypeToken(MyDataCardDetailActivity activity) {
    }
}
