/*
 * Lists the entries a user can pick from, each drawn like a certificate row but always labeled for
 * selection. Tapping the button sends a select request built from the entry's codes plus the
 * bidKey and bid string given to the constructor. The hosting activity is finished once the server
 * confirms the choice or reports an error.
 */
package com.jalvevia.cassdk.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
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
import com.jalvevia.cassdk.model.DataItem;
import com.jalvevia.cassdk.model.SelectCardRequest;
import com.jalvevia.okhttp3.Call;

import java.text.SimpleDateFormat;
import java.util.List;

public class SelectCardAdapter extends RecyclerView.Adapter<SelectCardAdapter.SelectCardViewHolder> {
    public Activity activity;
    public List<DataItem> items;
    public int[] iconColors = {R.color.icon_1, R.color.icon_2, R.color.icon_3, R.color.icon_4, R.color.icon_5, R.color.icon_6, R.color.icon_7, R.color.icon_8};
    public String  bidStr;
    public String  bidKey;
    /**
     * bidKey goes first in the request, and bt is stored as bidStr, which goes last.
     */
    public SelectCardAdapter(Activity activity,List<DataItem> items,String bidKey,String bt) {
        // formatter is created but never kept
        new SimpleDateFormat("HH:mm");
        this.activity = activity;
        this.items = items;
        this.bidKey = bidKey;
        this.bidStr = bt;
    }

    @Override
    public void onBindViewHolder(final SelectCardViewHolder holder, final int position) {
        // Same badge logic as the card list: the first character of the name, colored by position
        // modulo 8, so position 9 uses icon_2.
        holder.typeText.setText(items.get(position).getOrgDataItemName().substring(0,1));
        GradientDrawable drawable = (GradientDrawable) holder.typeText.getBackground();
        drawable.setColor(activity.getResources().getColor(iconColors[position % 8]));
        holder.nameText.setText(items.get(position).getOrgDataItemName());
        holder.issuerText.setText(items.get(position).getOrgName());
        // Every row gets the same select label; there is no received state to track here.
        holder.actionButton.setText("选择证件");
        // State "1" shows the date part of the expiry in gray, while "0" and any other value show
        // red labels.
        if(items.get(position).getState().equals("1"))
        {
            holder.timeText.setText("有效期至 "+items.get(position).getExpiredTime().split(" ")[0]);
            holder.timeText.setTextColor(activity.getResources().getColor(R.color.text_gray));
        }else{
            if(items.get(position).getState().equals("0")){
                holder.timeText.setText("已失效");
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.text_red));
            }else{
                holder.timeText.setText("已过期");
                holder.timeText.setTextColor(activity.getResources().getColor(R.color.text_red));
            }
        }

        // The position captured at bind time picks the entry the request is built from.
        holder.actionButton.setOnClickListener(v -> requestSelectCard(position,v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SelectCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_list_certificates, parent, false);
        return new SelectCardViewHolder(view);
    }

    private void requestSelectCard(int position,View view){
        // Argument order matters: bidKey, then the personal, item, type, org and app codes, then
        // bidStr.
        SelectCardRequest request = new SelectCardRequest(
                bidKey,
                items.get(position).getDataPersonalCode(),
                items.get(position).getOrgDataItemId(),
                items.get(position).getDataTypeCode(),
                items.get(position).getOrgCode(),
                items.get(position).getAppId(),
                bidStr
        );
        // Logs the full request at error level under a fixed tag.
        Log.e("请求的参数为 ",request.toString());
        //这个是请求是需要使用其中证件选择的接口，参数应该从点击中获取
        InterfaceCallback selectCallback = new InterfaceCallback(activity, new TypeToken<BaseResponse>(){}.getType()) {
            @Override
            public void onSuccess(Call call, Object result) {
                BaseResponse response = (BaseResponse) result;
                // Success needs both code "0" and this exact message text; any other reply leaves
                // the screen open with no feedback.
                if((response.getCode()+"").equals("0") && response.getMsg().equals("响应成功")){
                    //关闭当前界面，表示服务成功
                    activity.finish();
                }
            }
            @Override
            public void onError(Call call, String code, String ex) {
                // The toast uses the application context because the activity is finished right
                // after.
                CardUtils.showToast(activity.getApplication(), ex);
                // An error ends the selection as well.
                activity.finish();
            }
        };
        CardUtils.getRestApi().selectCard(request,selectCallback);
    }
    /**
     * Looks up the shared certificate row's views; the card container is not stored, so rows have
     * no whole-card click handler.
     */
    public class SelectCardViewHolder extends RecyclerView.ViewHolder {
        public TextView typeText; // 证件类型
        public TextView nameText; // 证件名称
        public TextView timeText; // 证件时间
        public TextView issuerText; // 证件签发单位
        public TextView actionButton; // 证件按钮

        public SelectCardViewHolder(View itemView) {
            super(itemView);
            typeText = (TextView) itemView.findViewById(R.id.certificate_type);  // 证件类型
            nameText = (TextView) itemView.findViewById(R.id.certificate_name);  // 证件名称
            timeText = (TextView)itemView.findViewById(R.id.certificate_time);  // 证件获取时间
            issuerText = (TextView)itemView.findViewById(R.id.issuing_unit);   // 证件签发单位
            actionButton = (TextView)itemView.findViewById(R.id.btn_fun);      // 操作按钮
            RelativeLayout cardLayout = (RelativeLayout)itemView.findViewById(R.id.card_item);   // 整个卡片视图
        }
    }

    public interface OnItemClick{
        void onItemClick(int position);
    }
}
