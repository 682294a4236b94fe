/*
 * Keeps the per-message `TextTranslateStatus` of text chat messages and pushes changes to the chat
 * UI. The status is created lazily, with the translation SDK configured at that moment and a label
 * for the two known SDKs. `setTranslateVisible` changes state in memory only. The two save methods
 * also write the message through `ChatDaoService` before calling `ChatRefreshUtil.refresh`.
 */
package com.selnotro.atwork.modules.chat.util;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.translate.TextTranslateSdkType;
import com.selnotro.atwork.infrastructure.model.translate.TextTranslateStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;

public class TextTranslateHelper {


    /**
     * Youdao and Google map to localized labels. Any other SDK falls back to its stored label. The
     * result is an empty string when there is no status or no label applies.
     */
    public static String getTranslateSourceLabel(TextChatMessage chatMessage) {

        String sourceLabel = "";
        TextTranslateStatus translateStatus = chatMessage.mTextTranslate;
        if (null != translateStatus) {
            if (TextTranslateSdkType.YOUDAO == translateStatus.mTranslateSdk) {
                sourceLabel = AtworkApplicationLike.getResourceString(R.string.source_youdao);
            } else if (TextTranslateSdkType.GOOGLE == translateStatus.mTranslateSdk) {
                sourceLabel = AtworkApplicationLike.getResourceString(R.string.source_google);

            } else if (!StringUtils.isBlank(translateStatus.mTranslateSdkLabel)) {
                sourceLabel = chatMessage.mTextTranslate.mTranslateSdkLabel;
            }
        }

        return sourceLabel;
    }

    private static void updateTranslateStatus(TextChatMessage chatMessage, boolean translating, boolean visible, String result) {

        // The SDK is fixed from `TranslateConfig` at the first update and kept afterwards. A label
        // is stored only for Youdao or Google, so other SDKs rely on a label set elsewhere.
        if (null == chatMessage.mTextTranslate) {
            chatMessage.mTextTranslate = new TextTranslateStatus();

            chatMessage.mTextTranslate.mTranslateSdk = AppConstants.TranslateConfig.getTranslateSdk();

            if (TextTranslateSdkType.YOUDAO == chatMessage.mTextTranslate.mTranslateSdk) {
                chatMessage.mTextTranslate.mTranslateSdkLabel = AtworkApplicationLike.getResourceString(R.string.source_youdao);
            } else if (TextTranslateSdkType.GOOGLE == chatMessage.mTextTranslate.mTranslateSdk) {
                chatMessage.mTextTranslate.mTranslateSdkLabel = AtworkApplicationLike.getResourceString(R.string.source_google);
            }

        }

        // Every call overwrites all three fields, including setting the result to null when none
        // is passed.
        chatMessage.mTextTranslate.mVisible = visible;
        chatMessage.mTextTranslate.mTranslating = translating;
        chatMessage.mTextTranslate.mResult = result;
    }

    public static void setTranslateVisible(TextChatMessage chatMessage, boolean visible) {
        // Both the translating and visible flags take `visible`, and the old result is cleared.
        // Showing therefore marks a translation as pending, and hiding clears it. This change is
        // not persisted.
        updateTranslateStatus(chatMessage, visible, visible, null);

        ChatRefreshUtil.refresh();

    }

    public static void saveTranslateVisible(TextChatMessage chatMessage, boolean visible) {
        // The visibility change is left to the message itself, then the message is stored and the
        // chat refreshed.
        chatMessage.showTranslateStatus(visible);

        ChatDaoService.getInstance().updateMessage(BaseApplicationLike.baseContext, chatMessage);
        ChatRefreshUtil.refresh();

    }

    public static void saveTranslateResult(TextChatMessage chatMessage, String result) {
        // A finished result is marked visible and no longer translating, then persisted before the
        // refresh so the stored copy matches what is shown.
        updateTranslateStatus(chatMessage, false, true, result);

        ChatDaoService.getInstance().updateMessage(BaseApplicationLike.baseContext, chatMessage);
        ChatRefreshUtil.refresh();
    }

}
