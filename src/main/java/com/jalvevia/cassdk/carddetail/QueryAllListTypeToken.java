/*
 * TypeToken subclass that carries BaseResponse<List<QueryAllListModel>>, so the list reply keeps
 * its element type when parsed.
 */
package com.jalvevia.cassdk.carddetail;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QueryAllListModel;
import com.jalvevia.cassdk.ui.card.service.MyDataActivity;

import java.util.List;

public class QueryAllListTypeToken extends TypeToken<BaseResponse<List<QueryAllListModel>>> {
    public QueryAllListTypeToken(MyDataActivity activity) {
    }
}
