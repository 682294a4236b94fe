/*
 * Cursor-backed adapter for a multi-choice list in an NlpAlertController dialog. Each row shows
 * the label column as its text, and the check column sets that row's checked state in the owning
 * RecycleListView. Column indices are looked up once in the constructor, so the cursor must
 * already contain both columns named in the params.
 */
package com.jalvevia.cassdk.dialog;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.jalvevia.cassdk.ui.dialog.NlpAlertController;

/**
 * 选中Adapter
 *
 */
public class CheckedCursorAdapter extends CursorAdapter {
    public final int textColumn;
    public final int checkColumn;
    public final NlpAlertController.AlertParams params;
    public final NlpAlertController.RecycleListView listView;
    public final NlpAlertController controller;

    public CheckedCursorAdapter(NlpAlertController.AlertParams params, Context context, Cursor cursor, boolean autoRequery,
                                NlpAlertController.RecycleListView listView, NlpAlertController controller) {
        super(context, cursor, autoRequery);
        this.params = params;
        this.listView = listView;
        this.controller = controller;

        Cursor tmpCursor = getCursor();
        // getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing, so a
        // bad column name fails at construction rather than while binding.
        textColumn = tmpCursor.getColumnIndexOrThrow(params.labelColumn);
        checkColumn = tmpCursor.getColumnIndexOrThrow(params.isCheckedColumn);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CheckedTextView textView = view.findViewById(android.R.id.text1);
        textView.setText(cursor.getString(textColumn));
        int position = cursor.getPosition();
        // Only the value 1 counts as checked; 0 or any other number leaves the row unchecked.
        boolean isChecked = cursor.getInt(checkColumn) == 1;
        listView.setItemChecked(position, isChecked);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself.
        return params.inflater.inflate(controller.multiChoiceItemLayout, parent, false);
    }
}
