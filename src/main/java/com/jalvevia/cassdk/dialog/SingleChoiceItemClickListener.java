/*
 * Forwards a tap on a list item to params.onClickListener with the controller's dialog and the
 * tapped position.
 */
package com.jalvevia.cassdk.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.jalvevia.cassdk.ui.dialog.NlpAlertController;

/**
 * 单选框选择回调
 *
 */
public class SingleChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final NlpAlertController.AlertParams params;
    public final NlpAlertController controller;

    public SingleChoiceItemClickListener(NlpAlertController.AlertParams params, NlpAlertController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.onClickListener.onClick(controller.dialog, position);
        // A plain list closes on the first tap; in single-choice mode the dialog stays open, so
        // the selection can still be changed.
        if (!params.isSingleChoice) {
            controller.dialog.dismiss();
        }
    }
}
