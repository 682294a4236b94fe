package com.selnotro.atwork.modules.bing.listener;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;

/**
 * Told which file or image of a bing's replies was tapped.
 */
public interface ReplyItemClickListener {

    void fileCLick(FileTransferChatMessage message);

    void imageClick(ImageChatMessage message);
}
