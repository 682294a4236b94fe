/*
 * When a view using this listener loses focus, the card-add name field's cursor moves to position
 * 0; gaining focus does nothing.
 */
package com.jalvevia.cassdk.cardflow;

import android.view.View;

import com.jalvevia.cassdk.ui.card.CardAddActivity;

public class CardAddFocusListener implements View.OnFocusChangeListener {
    public final CardAddActivity activity;

    public CardAddFocusListener(CardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.nameEdit.setSelection(0);
        }
    }
}
