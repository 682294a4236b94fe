/*
 * Array adapter for multi-choice items that, as each row is built, marks it checked in the list
 * view when the matching entry of params.checkedItems is true.
 */
package com.jalvevia.cassdk.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalvevia.cassdk.ui.dialog.NlpAlertController;

/**
 * 选中Adapter
 *
 */
public class CheckedItemAdapter extends ArrayAdapter<CharSequence> {

    public final NlpAlertController.AlertParams params;
    public final NlpAlertController.RecycleListView listView;

    public CheckedItemAdapter(NlpAlertController.AlertParams params,
                               Context context, int resource, int textViewResourceId, CharSequence[] objects,
                               NlpAlertController.RecycleListView listView) {
        super(context, resource, textViewResourceId, objects);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // With no checkedItems array, the list's own check state is left as it is.
        if (params.checkedItems != null) {
            boolean isItemChecked = params.checkedItems[position];
            // This only sets checks and never clears them, so a false entry leaves whatever state
            // the list already has; the array must be at least as long as the item list.
            if (isItemChecked) {
                listView.setItemChecked(position, true);
            }
        }
        return view;
    }
}
