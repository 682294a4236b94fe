/*
 * Shows one clickable row for each ID-card validity term and passes the tapped row's index, along
 * with the dialog, to onItemListener. A tap does not close the dialog, so the listener is expected
 * to dismiss it using the dialog it receives. The index matches the position in ITEMS.
 */
package com.jalvevia.cassdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lists the validity terms of an ID card; picking one gives its index (0: 5 years, 1: 10 years,
 * 2: 20 years, 3: long-term) to onItemListener.
 */
public class DiffDialog extends Dialog {

    public interface OnItemListener {
        void onItemClick(Dialog dialog, int index);
    }

    private static final String[] ITEMS = {"5年", "10年", "20年", "长期"};

    public OnItemListener onItemListener;

    public DiffDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ITEMS.length; i++) {
            // A final copy of the loop index, which the click listener needs because it captures
            // each row's own index.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(ITEMS[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 30, 0, 30);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set are ignored.
                    if (onItemListener != null) onItemListener.onItemClick(DiffDialog.this, index);
                }
            });
            root.addView(item);
        }
        setContentView(root);
    }
}
