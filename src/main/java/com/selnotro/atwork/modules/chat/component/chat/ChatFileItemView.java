package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;

/**
 * The line of a file message in a chat: the file's name and size.
 */
public class ChatFileItemView extends AppCompatTextView {

    public ChatFileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindFileMessage(FileTransferChatMessage message) {
        setText(message.name + " (" + Formatter.formatShortFileSize(getContext(), message.size) + ")");
    }
}
