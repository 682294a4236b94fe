/*
 * Feeds a list widget with one text row per menu item, showing each item's title.
 */
package com.jalvevia.cassdk.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.model.CasConfigResponse;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    public Context context;
    public List<CasConfigResponse.CasMenuItem> menuItems;

    public MenuAdapter(Context ctx,List<CasConfigResponse.CasMenuItem> items){
        this.context = ctx;
        this.menuItems = items;
    }
    @Override
    public int getCount() {
        // Reads the list given to the constructor, so a null list throws here.
        return this.menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so rows are never
            // reused.
            View view= LayoutInflater.from(context).inflate(R.layout.cassdk_popup_list_item,parent,false);
            TextView title = view.findViewById(R.id.tv_p_item);
            title.setText(this.menuItems.get(position).getTitle());
            return view;
    }
}
