/*
 * Shows the result of the list query on MyDataActivity. The parsed list replaces the activity's
 * members. The empty view or the list view is shown depending on whether it has entries, and the
 * adapter is given the same list and refreshed. Both paths close the loading indicator; errors
 * also show the server message as a toast.
 */
package com.jalvevia.cassdk.carddetail;

import android.app.Activity;
import android.view.View;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QueryAllListModel;
import com.jalvevia.cassdk.ui.card.service.MyDataActivity;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;
import java.util.List;

public class QueryAllListCallback extends InterfaceCallback {
    public final MyDataActivity dataActivity;

    public QueryAllListCallback(MyDataActivity dataActivity, Activity activity, Type responseType) {
        super(activity, responseType);
        this.dataActivity = dataActivity;
    }

    @Override
    public void onSuccess(Call call, Object baseResponse) {
        // The cast holds only if the response type is the one from QueryAllListTypeToken; null
        // data would make size() below throw.
        dataActivity.members = (List<QueryAllListModel>) ((BaseResponse) baseResponse).getData();
        if (dataActivity.members.size() == 0) {//没数据显示缺省页
            dataActivity.emptyView.setVisibility(View.VISIBLE);
            dataActivity.memberList.setVisibility(View.GONE);
        } else {
            dataActivity.emptyView.setVisibility(View.GONE);
            dataActivity.memberList.setVisibility(View.VISIBLE);
        }
        // The adapter gets the same list object as members, so the two stay identical.
        dataActivity.memberAdapter.items = dataActivity.members;
        dataActivity.memberAdapter.notifyDataSetChanged();
        dataActivity.dismissLoading();
    }

    @Override
    public void onError(Call call, String resCode, String resMsg) {
        // Loading is dismissed before the toast, so a failing toast cannot leave it showing.
        dataActivity.dismissLoading();
        try {
            CardUtils.showToast(dataActivity, resMsg);
        } catch (Exception e) {
        }
    }
}
