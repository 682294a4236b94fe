/*
 * Renders wallet function entries as CommonItemView rows that are built in code rather than
 * inflated from a layout. onCreateDefViewHolder creates the view and the holder casts it back.
 * Each bind applies a 25dp horizontal margin, then fills the icon from the params' amount field
 * and the label from its limit field, which is resolved as a string resource.
 */
package com.selnotro.atwork.modules.wallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter;
import com.selnotro.atwork.component.recyclerview.BaseViewHolder;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.modules.common.component.CommonItemView;
import com.selnotro.atwork.modules.wallet.model.WalletFunctionParams;

import java.util.List;

public class MyWalletFunctionAdapter extends BaseQuickAdapter<WalletFunctionParams, MyWalletFunctionAdapter.MyWalletFunctionItemViewHolder> {

    private Context context;

    public MyWalletFunctionAdapter(Context context,List<WalletFunctionParams> data) {
        super(data);
        this.context = context;
    }

    @Override
    protected void convert(MyWalletFunctionItemViewHolder viewHolder,  WalletFunctionParams dataBean) {

        // The margin is converted from dp on every bind, e.g. 25dp at density 2.0 gives 50px, and
        // the same value is used on both sides.
        int marginHorizontal = DensityUtils.dpToPx(BaseApplicationLike.baseContext, 25.0F);
        viewHolder.itemView.setWalletItemAreaMargin(marginHorizontal, marginHorizontal);
        // amount is handed to setCommonImage and limit to getResourceString, so limit must hold a
        // string resource id.
        viewHolder.itemView.setCommonImage(dataBean.amount);
        viewHolder.itemView.setCommonName(AtworkApplicationLike.getResourceString(dataBean.limit));
    }

    @Override
    protected MyWalletFunctionItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        // Uses the context given to the constructor rather than the parent's context.
        CommonItemView itemView = new CommonItemView(context);
        return new MyWalletFunctionItemViewHolder(itemView);
    }

    public static class MyWalletFunctionItemViewHolder extends BaseViewHolder {

        public CommonItemView itemView;

        public MyWalletFunctionItemViewHolder(View view) {
            super(view);
            // The cast holds because onCreateDefViewHolder always passes a CommonItemView as the
            // root view.
            itemView = (CommonItemView) view;
        }
    }
}
