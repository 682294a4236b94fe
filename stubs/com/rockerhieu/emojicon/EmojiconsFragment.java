// Stand-in for the emojicon library, which no registry serves: the emoji panel (a grid of
// emoji; the sticker pages are left out) and input(), which puts an emoji into an EditText.
package com.rockerhieu.emojicon;

import android.widget.EditText;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends EmojiconGridFragment {

    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        this.listener = listener;
    }

    /** Replaces the selection of editText with the emoji, or inserts it at the cursor. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }
}
