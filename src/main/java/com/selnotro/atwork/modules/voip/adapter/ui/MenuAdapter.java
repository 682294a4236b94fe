/*
 * Builds the rows of a menu dialog from a list of strings. Each row is a RadioButton, and a tap on
 * it reports the dialog and the row position to an OnMenuClickListener. The row whose text equals
 * the localized cancel title gets a separate cancel layout. createItemView fixes the layout and
 * click position when a row is first made, and bindView then sets the text on every getView call.
 */
package com.selnotro.atwork.modules.voip.adapter.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.voip.support.qsy.interfaces.OnMenuClickListener;

import java.util.List;

public class MenuAdapter extends BaseAdapter {

    /**
     * Taken from the dialog and left null when no dialog is given; createItemView needs it both to
     * inflate rows and to read the cancel title.
     */
    private Context context;
    private Dialog dialog;
    private List<String> items;
    private OnMenuClickListener listener;


    public MenuAdapter(Dialog dialogIn, List<String> itemsIn, OnMenuClickListener listenerIn) {
        this.dialog = dialogIn;
        this.items = itemsIn;
        this.listener = listenerIn;

        if (dialogIn != null) {
            this.context = dialogIn.getContext();
        }
    }

    final class ViewHolder {
        RadioButton radioButton;
    }

    /**
     * Captures the position and listener when the row is created and hands the dialog to the
     * listener along with the position.
     */
    class ItemClickListener implements View.OnClickListener {
        private int index;
        private OnMenuClickListener listener;
        private Dialog dialog;

        public ItemClickListener(int indexIn, OnMenuClickListener listenerIn, Dialog dialogIn) {
            this.index = indexIn;
            this.listener = listenerIn;
            this.dialog = dialogIn;
        }

        @Override
        public void onClick(View view) {
            // With a null listener the tap does nothing.
            if (this.listener != null) {
                this.listener.onClick(this.dialog, this.index);
            }
        }
    }

    private View createItemView(int position) {
        View convertView;
        ViewHolder holder = new ViewHolder();

        String s = (String) getItem(position);
        // The cancel entry is recognised by text. For example, if the last string equals the
        // cancel title resource, that row alone inflates tangsdk_menu_cancel_item.
        if (s.equals(context.getString(R.string.tangsdk_cancel_btn_title))) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tangsdk_menu_cancel_item, null);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.tangsdk_menu_item, null);
        }

        holder.radioButton = (RadioButton) convertView.findViewById(R.id.menu_item_btn);

        // If the inflated layout has no menu_item_btn, the row gets no click handler, and bindView
        // later sets no text on it.
        if (holder.radioButton != null) {
            holder.radioButton.setOnClickListener(new ItemClickListener(position, listener, dialog));
        }

        convertView.setTag(holder);
        return convertView;
    }

    private void bindView(ViewHolder holder, int position) {
        String value = items.get(position);

        if (holder.radioButton != null) {
            holder.radioButton.setText(value);
        }
    }

    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    public Object getItem(int position) {
        // A null or empty list gives null; on a non-empty list, an out-of-range position still
        // throws from List.get.
        if (items != null && items.size() > 0) {
            return items.get(position);
        }

        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows go through createItemView. A recycled row keeps the layout and click
        // position chosen when it was created, and only its text is rebound.
        if (convertView == null) {
            convertView = createItemView(position);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        bindView(holder, position);

        return convertView;
    }

}
