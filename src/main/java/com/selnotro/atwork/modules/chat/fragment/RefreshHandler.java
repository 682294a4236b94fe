/*
 * Handler passed to FavoriteManager.addFavorite. On any message it toggles the fragment's chat
 * mode, unless the owning listener's skipToggle is true.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final MessageUploadListener listener;

    RefreshHandler(MessageUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener.skipToggle) {
            return;
        }
        listener.fragment.toggleChatMode();
    }
};
