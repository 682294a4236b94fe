package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The line under a chat row naming where a forwarded message came from; the rows keep it hidden.
 */
public class MessageSourceView extends AppCompatTextView {

    public MessageSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
