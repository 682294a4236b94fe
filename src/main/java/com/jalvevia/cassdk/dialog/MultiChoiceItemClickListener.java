/*
 * Keeps params.checkedItems in step with a multi-choice list. Each tap is forwarded to
 * params.onCheckboxClickListener with the controller's dialog, the position and the new checked
 * state.
 */
package com.jalvevia.cassdk.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.jalvevia.cassdk.ui.dialog.NlpAlertController;

/**
 * 多选框回调
 *
 */
public class MultiChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final NlpAlertController.AlertParams params;
    public final NlpAlertController.RecycleListView listView;
    public final NlpAlertController controller;

    public MultiChoiceItemClickListener(NlpAlertController.AlertParams params, NlpAlertController.RecycleListView listView,
                                         NlpAlertController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (params.checkedItems != null) {
            // The list view has already toggled the item before item click listeners run, so
            // isItemChecked returns the state after this tap.
            params.checkedItems[position] = listView.isItemChecked(position);
        }
        // onCheckboxClickListener must be set; it is called even when checkedItems is null.
        params.onCheckboxClickListener.onClick(controller.dialog, position,
                listView.isItemChecked(position));
    }
}
