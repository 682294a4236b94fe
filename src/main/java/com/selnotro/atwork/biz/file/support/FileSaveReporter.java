package com.selnotro.atwork.biz.file.support;

import android.util.Log;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;

/** Notes that the file of a message was saved to the phone. */
public final class FileSaveReporter {

    private static final String TAG = "FileSaveReporter";

    private FileSaveReporter() {
    }

    public static void reportSaved(FileTransferChatMessage message) {
        Log.i(TAG, "saved " + message.name + " (" + message.mediaId + ") of " + message.deliveryId);
    }
}
