package com.jalvevia.cassdk.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

/**
 * State of an NlpAlertDialog's choice list, shared with the list's adapters and click listeners.
 */
public class NlpAlertController {

    public final DialogInterface dialog;
    public final int multiChoiceItemLayout;

    public NlpAlertController(DialogInterface dialog, int multiChoiceItemLayout) {
        this.dialog = dialog;
        this.multiChoiceItemLayout = multiChoiceItemLayout;
    }

    /**
     * What a builder collects for the list: its click listeners, checks and cursor columns.
     */
    public static class AlertParams {
        public final LayoutInflater inflater;
        public DialogInterface.OnClickListener onClickListener;
        public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
        public boolean isSingleChoice;
        public boolean[] checkedItems;
        public String labelColumn;
        public String isCheckedColumn;

        public AlertParams(Context context) {
            inflater = LayoutInflater.from(context);
        }
    }

    /**
     * The dialog's list.
     */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
