/*
 * A list adapter over two parallel arrays: texts, and icons at the same index in a TypedArray;
 * each row shows both, and the position doubles as the item id.
 */
package com.selnotro.atwork.modules.common.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;

/**
 * A menu list of texts, each with the icon at the same place of the icons array; an item is its
 * text.
 */
public class CommonAdapter extends BaseAdapter {

    private final Context context;
    private final String[] items;
    /**
     * Must hold at least as many entries as items, since getView reads the drawable at each row's
     * position.
     */
    private final TypedArray images;

    public CommonAdapter(Context context, String[] items, TypedArray images) {
        this.context = context;
        this.items = items;
        this.images = images;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused with both its text and icon set again, so nothing from its
        // earlier position stays; attachToRoot false leaves adding the row to the list itself.
        View view = null != convertView ? convertView : LayoutInflater.from(context).inflate(R.layout.item_common_menu, parent, false);
        ((TextView) view.findViewById(R.id.tv_common_menu_text)).setText(items[position]);
        ((ImageView) view.findViewById(R.id.iv_common_menu_icon)).setImageDrawable(images.getDrawable(position));
        return view;
    }
}
