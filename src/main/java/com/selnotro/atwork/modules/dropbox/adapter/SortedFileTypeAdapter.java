/*
 * Lists file-type choices as SortedFileTypeItem rows, each showing a name and an icon taken from
 * two parallel lists at the same index.
 */
package com.selnotro.atwork.modules.dropbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.modules.dropbox.component.SortedFileTypeItem;

import java.util.List;

public class SortedFileTypeAdapter extends BaseAdapter {

    private Context context;
    private List<String> typeNames;
    private List<Integer> typeIcons;

    public SortedFileTypeAdapter(Context context, List<String> typeNames, List<Integer> typeIcons){
        this.context = context;
        this.typeNames = typeNames;
        this.typeIcons = typeIcons;
    }

    @Override
    public int getCount() {
        // The count comes from typeNames alone, so typeIcons needs at least as many entries; with
        // three names and two icons, binding position 2 throws.
        return typeNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the type name, not the icon.
        return typeNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null)
            convertView = new SortedFileTypeItem(context);
        SortedFileTypeItem sortedFileTypeItem = (SortedFileTypeItem) convertView;
        sortedFileTypeItem.setTypeName(typeNames.get(position));
        sortedFileTypeItem.setTypeIcon(typeIcons.get(position));
        return convertView;
    }
}
