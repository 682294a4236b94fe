/*
 * Implements the keyboard's OK-click callback for the card-add screen. Neither the constructor nor
 * onOkClick keeps or acts on any state.
 */
package com.jalvevia.cassdk.cardflow;

import com.jalvevia.cassdk.ui.card.CardAddActivity;
import com.jalvevia.cassdk.ui.customkeyboard.BaseKeyboard;

public class CardAddOkListener implements BaseKeyboard.OnOkClick {

    public CardAddOkListener(CardAddActivity activity) {
    }

    @Override
    public void onOkClick() {
    }
}
