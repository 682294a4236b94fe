package com.selnotro.atwork.modules.bing.listener;

import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;

/**
 * Told that the user asked to upload a failed attachment again.
 */
public interface OnReUploadListener {

    void reUpload(BingAttachment attachment);
}
