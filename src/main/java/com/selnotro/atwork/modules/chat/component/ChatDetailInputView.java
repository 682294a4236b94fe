/*
 * Lays out, in code, a horizontal input bar: a mode button, then an edit field and a hold-to-talk
 * button sharing one weighted slot, then emoji, more and send buttons. Taps, touches and text
 * changes go to a ChatDetailInputListener, which has to be set before the user interacts, because
 * most handlers call it without a null check. chatInputType decides whether the edit field or the
 * talk button is visible. moreShown tracks whether the more panel is open, so that hideMore
 * reports a close only once. Code that inserts @ mentions sets the public flags first, so the text
 * watcher does not ask for a contact.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.chat.inter.ChatDetailInputListener;
import com.velbevan.newland.workplus.R;

/**
 * The input bar under a conversation: text (with emoji, @ mentions and the more panel) or
 * hold-to-talk voice. What the user does is told to the listener.
 */
public class ChatDetailInputView extends LinearLayout {

    /** How far up (px) a finger moves from the talk button to cancel the recording. */
    private static final int CANCEL_DISTANCE = 150;

    /** Set while an @ mention is put in by the screen, so that its "@" asks for no contact. */
    public boolean insertingAt;

    /** Set while the mentions picked in the contact list are put in. */
    public boolean insertingSelectedAt;

    /** Whether more than one contact was picked for the last mention. */
    public boolean multipleAtSelected;

    private final TextView modeButton;

    private final EditText editText;

    private final TextView talkButton;

    private final TextView moreButton;

    private final TextView sendButton;

    private ChatInputType chatInputType = ChatInputType.Text;

    private ChatDetailInputListener listener;

    private Fragment fragment;

    /**
     * True after the more button opened the panel; cleared by hideMore or resetInputState.
     */
    private boolean moreShown;

    /**
     * Whether the finger is now in the talk button's cancel zone; on release it decides between
     * recordCancel and recordEnd.
     */
    private boolean readyCancel;

    public ChatDetailInputView(Context context) {
        this(context, null);
    }

    public ChatDetailInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        modeButton = addButton(R.string.chat_input_voice);
        editText = new EditText(context);
        // Zero width with weight 1 lets the field take all the space the buttons leave. The talk
        // button uses the same params, and only one of the two is visible at a time.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        talkButton = new TextView(context);
        talkButton.setText(R.string.press_talking);
        talkButton.setGravity(Gravity.CENTER);
        talkButton.setVisibility(GONE);
        addView(talkButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView emojiButton = addButton(R.string.chat_input_emoji);
        moreButton = addButton(R.string.chat_input_more);
        sendButton = addButton(R.string.send);
        sendButton.setVisibility(GONE);

        modeButton.setOnClickListener(v -> {
            if (ChatInputType.Text == chatInputType) {
                switchToVoiceInput();
            } else {
                switchToTextInput(true);
            }
        });
        emojiButton.setOnClickListener(v -> {
            // Passing false returns to text input without focusing the field or calling inputShow,
            // so the emoji panel opens instead of the keyboard.
            switchToTextInput(false);
            hideMore();
            listener.emoticonsShow();
        });
        moreButton.setOnClickListener(v -> {
            if (moreShown) {
                hideMore();
            } else {
                moreShown = true;
                listener.moreFunctionShow();
            }
        });
        sendButton.setOnClickListener(v -> listener.sendText(editText.getText().toString()));
        editText.setOnClickListener(v -> {
            hideMore();
            listener.inputShow();
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts only a single inserted character that is '@'; pasting several characters
                // that contain '@' does not call inputAt.
                boolean typedAt = 1 == count && '@' == s.charAt(start);
                if (typedAt && !insertingAt && !insertingSelectedAt) {
                    listener.inputAt();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = 0 == s.length();
                // Send and more alternate in one place: an empty field shows more, and any text
                // shows send.
                sendButton.setVisibility(empty ? GONE : VISIBLE);
                moreButton.setVisibility(empty ? VISIBLE : GONE);
                if (empty && null != listener) {
                    listener.onEditTextEmpty();
                }
            }
        });
        talkButton.setOnTouchListener(this::onTalkTouch);
    }

    private TextView addButton(int textRes) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        // Converts 8 dp to pixels; at density 2.0 that is 16 px on each side.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    /**
     * Hold to record; moving up past the cancel distance and letting go cancels it.
     */
    private boolean onTalkTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press starts outside the cancel zone.
                readyCancel = false;
                listener.record();
                break;
            case MotionEvent.ACTION_MOVE:
                // getY is measured from the talk button's top, so it is negative above the button.
                // y = -200 is past the 150 px limit and enters the cancel zone; y = -100 does not.
                boolean cancelZone = -CANCEL_DISTANCE > event.getY();
                // Only a change of zone is reported, so the listener hears one recordReadyCancel
                // or recordNotCancel per crossing, not one per move event.
                if (cancelZone != readyCancel) {
                    readyCancel = cancelZone;
                    if (readyCancel) {
                        listener.recordReadyCancel();
                    } else {
                        listener.recordNotCancel();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (readyCancel) {
                    listener.recordCancel();
                } else {
                    listener.recordEnd();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A system cancel goes to its own callback rather than to recordCancel.
                listener.onSystemCancel();
                break;
            default:
                break;
        }
        // Consuming every event keeps the gesture's MOVE and UP events coming to this button.
        return true;
    }

    private void hideMore() {
        // Guarded so the listener hears moreFunctionHidden only when the panel was open.
        if (moreShown) {
            moreShown = false;
            listener.moreFunctionHidden();
        }
    }

    private void switchToVoiceInput() {
        chatInputType = ChatInputType.Voice;
        editText.setVisibility(GONE);
        talkButton.setVisibility(VISIBLE);
        modeButton.setText(R.string.chat_input_keyboard);
        hideMore();
        listener.voiceMode();
    }

    public void switchToTextInput(boolean showInput) {
        chatInputType = ChatInputType.Text;
        talkButton.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        modeButton.setText(R.string.chat_input_voice);
        if (showInput) {
            editText.requestFocus();
            listener.inputShow();
        }
    }

    public ChatInputType getChatInputType() {
        return chatInputType;
    }

    public EditText getEmojiIconEditText() {
        return editText;
    }

    /** Puts the text in at the cursor. */
    public void insertSpannable(CharSequence text) {
        // getSelectionStart is -1 when the field has no cursor; clamping to 0 then inserts at the
        // start.
        int cursor = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(cursor, text);
    }

    /** Ends putting in picked mentions. */
    public void finishInsertAt() {
        insertingSelectedAt = false;
        multipleAtSelected = false;
    }

    public void clearInput() {
        editText.setText("");
    }

    /** Back to text input with no panel open. */
    public void resetInputState() {
        // Unlike hideMore, this clears the panel flag without telling the listener.
        moreShown = false;
        chatInputType = ChatInputType.Text;
        talkButton.setVisibility(GONE);
        editText.setVisibility(VISIBLE);
        modeButton.setText(R.string.chat_input_voice);
    }

    public void setChatDetailInputListener(ChatDetailInputListener listener) {
        this.listener = listener;
    }

    /** The screen that holds the bar. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
