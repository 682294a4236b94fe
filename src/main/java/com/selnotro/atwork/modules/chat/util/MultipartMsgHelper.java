package com.selnotro.atwork.modules.chat.util;

import android.text.TextUtils;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;

/**
 * Helpers of the merged-forward ("chat record") message.
 */
public class MultipartMsgHelper {

    /**
     * Told when the file that carries a chat record's messages has been uploaded, or failed to.
     */
    public interface OnMessageFileUploadedListener {

        void onSuccess(MultipartChatMessage message);

        void onError(int errorCode, String retMsg);
    }

    /**
     * The record's own title, or "Chat record" when it has none.
     */
    public static String getTitle(MultipartChatMessage message) {
        if (!TextUtils.isEmpty(message.mTitle)) {
            return message.mTitle;
        }
        return BaseApplicationLike.baseContext.getString(R.string.multipart_default_title);
    }
}
