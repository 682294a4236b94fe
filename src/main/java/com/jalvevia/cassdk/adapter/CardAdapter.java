/*
 * Shows one row per certificate entry, each with a colored initial badge, name, issuer, validity
 * text and an action button whose label depends on whether the entry is already received.
 * onBindViewHolder sets that label, and onCardAction later reads the same label to choose its
 * branch. An unreceived entry is bound through the REST API, and a received one opens the detail
 * activity with the entry's identifiers. The bid string passed to the constructor goes into both
 * the bind request and the detail intent.
 */
package com.jalvevia.cassdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.BindCardRequest;
import com.jalvevia.cassdk.model.QueryAllListModel;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.okhttp3.Call;

import java.text.SimpleDateFormat;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    public Activity activity;
    public List<QueryAllListModel> items;
    /**
     * Public and not set by the constructor, so it must be assigned before rows are bound;
     * onBindViewHolder only attaches the card click handler when it is non-null.
     */
    public OnItemClick listener;
    /**
     * Eight badge colors, cycled by position modulo 8.
     */
    public int[] iconColors = {R.color.icon_1, R.color.icon_2, R.color.icon_3, R.color.icon_4, R.color.icon_5, R.color.icon_6, R.color.icon_7, R.color.icon_8};
    public String  bidStr;
    public CardAdapter(Activity activity,List<QueryAllListModel> items,String bid) {
        // formatter is created but never kept
        new SimpleDateFormat("HH:mm");
        this.activity = activity;
        this.items = items;
        this.bidStr = bid;
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The badge shows the first character of the item name, so the name must be non-empty or
        // substring throws.
        holder.typeText.setText(items.get(position).getOrgDataItemName().substring(0,1));
        GradientDrawable drawable = (GradientDrawable) holder.typeText.getBackground();
        // The badge background must be a GradientDrawable for this cast; position 10 gives index 2
        // (icon_3), and position 8 wraps back to icon_1.
        drawable.setColor(activity.getResources().getColor(iconColors[position % 8]));
        holder.nameText.setText(items.get(position).getOrgDataItemName());
        holder.issuerText.setText(items.get(position).getOrgName());
        if(items.get(position).getState().equals("1"))
        {
            // State "1" means valid: the expiry text keeps only what comes before the first space,
            // so a date-time value shows just its date, in gray.
            holder.timeText.setText("有效期至 "+items.get(position).getExpiredTime().split(" ")[0]);
            holder.timeText.setTextColor(activity.getResources().getColor(R.color.text_gray));
        }else{
            // State "0" and any other state both show red text, each with its own label.
            if(items.get(position).getState().equals("0")){
                holder.timeText.setText("已失效");
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.text_red));
            }else{
                holder.timeText.setText("已过期");
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.text_red));
            }
        }

        // The label set here is what onCardAction compares against, so receiveState decides which
        // action a tap runs.
        if(items.get(position).getReceiveState()==1){
            holder.actionButton.setText("查看证件");
        }else{
            holder.actionButton.setText("领取证件");
        }
        // The handlers use the position captured at bind time to index items.
        holder.actionButton.setOnClickListener(v -> onCardAction(holder,position,v));

        if(listener!=null){
            holder.cardLayout.setOnClickListener(v->onItemClicked(position,v));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_certificates, parent, false);
        return new CardViewHolder(view);
    }

    private void onCardAction(CardViewHolder holder, final int position, View view) {
        //判断当前按钮的标识 如果是查看证件，则进入到证件详情页
        if(!holder.actionButton.getText().equals("查看证件")){
            // The bind request carries the constructor's bid string followed by the entry's app,
            // org, item, personal and type codes.
            BindCardRequest request = new BindCardRequest(bidStr,
                    items.get(position).getAppId(),
                    items.get(position).getOrgCode(),
                    items.get(position).getOrgDataItemId(),
                    items.get(position).getDataPersonalCode(),
                    items.get(position).getDataTypeCode()
            );
            // The callback parses the response as BaseResponse<String> before onSuccess receives
            // it.
            InterfaceCallback callback = new InterfaceCallback(activity, new TypeToken<BaseResponse<String>>(){}.getType()) {
                @Override
                public void onSuccess(Call call, Object result) {
                    BaseResponse response = (BaseResponse) result;
                    // Appending to an empty string lets the code be compared as text whatever type
                    // getCode returns; only "0" counts as success, and any other code changes
                    // nothing.
                    if((response.getCode()+"").equals("0"))
                    {
                        //领取成功
                        holder.actionButton.setText("查看证件");
                        CardUtils.showToast(activity,"绑定成功");
                        // Updating the model as well as the button keeps the view label after a
                        // rebind, so the row then opens the detail page.
                        items.get(position).setReceiveState(1);
                    }
                }
                @Override
                public void onError(Call call, String code, String ex) {
                    // A failure shows the error text as a toast and leaves the button label
                    // unchanged.
                    CardUtils.showToast(activity,ex);
                }
            };
            CardUtils.getRestApi().bindCard(request,callback);
        }else{
            // For a received entry, the detail activity gets is_scan set to "1", the bid string,
            // and the entry's identifiers and name under these extra keys.
            Intent collectCard = new Intent(activity, MyDataCardDetailActivity.class);
            collectCard.putExtra("is_scan","1");
            collectCard.putExtra("app_id",items.get(position).getAppId());
            collectCard.putExtra("bid_str",bidStr);
            collectCard.putExtra("orgCode",items.get(position).getOrgCode());
            collectCard.putExtra("dataTypeCode",items.get(position).getDataTypeCode());
            collectCard.putExtra("orgDataItemId",items.get(position).getOrgDataItemId());
            collectCard.putExtra("dataPersonalCode",items.get(position).getDataPersonalCode());
            collectCard.putExtra("card_name",items.get(position).getOrgDataItemName());
            activity.startActivity(collectCard);
        }
    }


    private void onItemClicked(int position,View view) {
        listener.onItemClick(position);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText; // 证件类型
        public TextView nameText; // 证件名称
        public TextView timeText; // 证件时间
        public TextView issuerText; // 证件签发单位
        public TextView actionButton; // 证件按钮
        public RelativeLayout cardLayout;

        public CardViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.certificate_type);  // 证件类型
            nameText = (TextView) itemView.findViewById(R.id.certificate_name);  // 证件名称
            timeText = (TextView)itemView.findViewById(R.id.certificate_time);  // 证件获取时间
            issuerText = (TextView)itemView.findViewById(R.id.issuing_unit);   // 证件签发单位
            actionButton = (TextView)itemView.findViewById(R.id.btn_fun);      // 操作按钮
            cardLayout = (RelativeLayout)itemView.findViewById(R.id.card_item);   // 整个卡片视图
        }
    }

    /**
     * Implemented by the host to receive the adapter position of a tapped card.
     */
    public interface OnItemClick{
        void onItemClick(int position);
    }
}
