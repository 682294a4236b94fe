package com.selnotro.atwork.modules.bing.listener;

import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingHyperlink;

/**
 * Told which attachment or link of a bing was tapped.
 */
public interface BingMediaAttachItemClickListener {

    void imageClick(BingAttachment bingAttachment);

    void fileClick(BingAttachment bingAttachment);

    void linkClick(BingHyperlink bingHyperlink);
}
