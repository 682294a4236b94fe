package com.jalvevia.cassdk.listener;

import android.view.View;
import android.widget.AdapterView;

import com.jalvevia.cassdk.widget.keyboard.Keyboard;

/**
 * Passes a tap on the keyboard grid to its listener: index 9 hides, index 11 deletes, the other
 * keys type their text.
 */
public class KeyboardClickListener implements AdapterView.OnItemClickListener {
    public final Keyboard keyboard;

    public KeyboardClickListener(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Keyboard.OnClickKeyboardListener listener = keyboard.clickListener;
        if (listener == null) return;
        if (position == 9) {
            listener.onHideKeyboard();
        } else if (position == 11) {
            listener.onDelete();
        } else {
            listener.onKeyClick(position, keyboard.keys[position]);
        }
    }
}
