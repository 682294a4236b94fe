/*
 * Builds a dialog with no title whose list shows the strings from its arguments, and reports the
 * tapped label to an optional listener.
 */
package com.selnotro.atwork.modules.chat.component;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.velbevan.newland.workplus.R;

import java.util.ArrayList;

/**
 * A popup menu: the labels handed in under "DATA_ITEMS_LIST" in its arguments, one a row. A tap
 * closes it and hands the label to the listener.
 */
public class PopupListDialogSupportPack extends DialogFragment {

    public static final String DATA_ITEMS_LIST = "DATA_ITEMS_LIST";

    public interface OnListItemClickListener {

        void onItemClick(String item);
    }

    private OnListItemClickListener listener;

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_popup_list);
        dialog.setCanceledOnTouchOutside(true);

        // Missing arguments and a missing list both fall back to an empty list, so the dialog
        // opens with no rows instead of failing.
        ArrayList<String> items = null == getArguments() ? null : getArguments().getStringArrayList(DATA_ITEMS_LIST);
        final ArrayList<String> labels = null == items ? new ArrayList<>() : items;
        ListView listView = dialog.findViewById(R.id.lv_popup_list);
        listView.setAdapter(new ArrayAdapter<>(requireActivity(), R.layout.item_popup_list, R.id.tv_popup_list_item, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the callback, so the listener runs with the popup
            // already closing.
            dismiss();
            if (null != listener) {
                // labels is final so the click lambda reads the same list the adapter shows.
                listener.onItemClick(labels.get(position));
            }
        });
        return dialog;
    }
}
