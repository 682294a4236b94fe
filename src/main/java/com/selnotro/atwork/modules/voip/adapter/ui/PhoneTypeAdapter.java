/*
 * Lists the ways to place a call in a picker: a fixed VoIP entry from the string resources first,
 * then the caller's non-empty strings in their order. Each row shows a VoIP or phone icon, the
 * text, and a check mark when the text equals the selected item. Rows are inflated once, with a
 * ViewHolder in the tag, and rebound on each getView.
 */
package com.selnotro.atwork.modules.voip.adapter.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;

import java.util.ArrayList;

public class PhoneTypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> items;
    private String selectedItem;


    public PhoneTypeAdapter(Context context, ArrayList<String> itemsIn, String selectedItemIn) {
        this.context = context;

        // A new list is built, so the caller's list is left unchanged, and position 0 always holds
        // the VoIP label.
        this.items = new ArrayList<>();
        this.items.add(this.context.getString(R.string.tangsdk_voice_voip_type));

        if (itemsIn!= null) {
            for (String s: itemsIn) {
                // Null and empty strings are skipped; for example, input ["", "A"] gives [VoIP
                // label, "A"].
                if (TextUtils.isEmpty(s)) {
                    continue;
                }

                this.items.add(s);
            }
        }

        // getView calls equals on this value, so it must be non-null; a value not present in items
        // leaves every check mark hidden.
        this.selectedItem = selectedItemIn;
    }

    public final class ViewHolder {
        public ImageView typeIcon;
        public TextView valueText;
        public ImageView checkIcon;
    }

    private View createItemView() {
        // The context must be an Activity, because it is cast here to get the inflater.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View convertView = inflater.inflate(R.layout.tangsdk_phone_list_item, null);

        ViewHolder holder = new ViewHolder();
        holder.typeIcon = (ImageView) convertView.findViewById(R.id.voice_type_iv);
        holder.valueText = (TextView) convertView.findViewById(R.id.value_tv);
        holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_item_iv);

        convertView.setTag(holder);
        return convertView;
    }

    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    public String getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < getCount()) {
            return items.get(position);
        }

        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = createItemView();
        }
        holder = (ViewHolder) convertView.getTag();

        String value = getItem(position);

        // The icon is chosen by text, so a caller string equal to the VoIP label also gets the
        // VoIP icon.
        if (value.equals(context.getString(R.string.tangsdk_voice_voip_type))) {
            holder.typeIcon.setImageResource(R.mipmap.tangsdk_dialpad_voip_icon);
        } else {
            holder.typeIcon.setImageResource(R.mipmap.tangsdk_dialpad_phone_icon);
        }

        holder.valueText.setText(value);

        if (selectedItem.equals(value)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the check icon's layout space.
            holder.checkIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

}
