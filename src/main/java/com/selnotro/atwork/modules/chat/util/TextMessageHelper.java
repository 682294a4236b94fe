/*
 * Works out the text shown for a text chat message, optionally with a visible translation
 * appended, and can write that result back into the message.
 */
package com.selnotro.atwork.modules.chat.util;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.model.translate.TextTranslateStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

public class TextMessageHelper {


    /**
     * 当前消息要显示的文字
     */
    public static String getDisplayText(TextChatMessage message) {
        String text = message.text;
        // At-all is checked first, so an at-all message is never shown as unknown. Only the
        // literal "@全部人员" marker is swapped for the localized at-all label.
        if (message.atAll) {
            text = text.replace("@全部人员", "@" + AtworkApplicationLike.getResourceString(R.string.at_all_group));
        } else if(message.isUnknown) {
            String unknow = AtworkApplicationLike.getResourceString(R.string.unknown_message);
            text = unknow;
        } else if("==known message==".equals(text)) {
            String unknow = AtworkApplicationLike.getResourceString(R.string.unknown_message);
            text = unknow;
        }
        return text;
    }


    /**
     * 当前消息要显示的翻译文字
     */
    public static String getTranslatedText(TextChatMessage message) {
        String text = TextMessageHelper.getDisplayText(message);

        TextTranslateStatus translateStatus = message.mTextTranslate;


        // The translation is appended only when its status exists, is visible and has a non-blank
        // result. Otherwise the plain display text is returned.
        if (null != translateStatus && translateStatus.mVisible && !StringUtils.isBlank(translateStatus.mResult)) {
            String suffix = "\n\n" + message.mTextTranslate.mResult;
            // The `endsWith` check stops the same translation being appended twice when
            // `message.text` already carries it, for example after `refreshDisplayText`.
            if (null == text || !text.endsWith(suffix)) {
                text += suffix;
            }
            return text;
        }

        return text;
    }


    /**
     * This overwrites `message.text`, which `getDisplayText` reads on the next call. Repeated
     * refreshes depend on the suffix check above to stay stable.
     */
    public static void refreshDisplayText(TextChatMessage chatMessage) {
        String translatedText = TextMessageHelper.getTranslatedText(chatMessage);
        chatMessage.text = translatedText;
    }

}
