package com.selnotro.atwork.infrastructure.utils;

import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.utils.text.pinyin.PinyinHelper;

/**
 * Letters and pinyin of contact names, for sorting, indexing and filtering.
 */
public class ContactUtil {

    public static String toPinyin(String text) {
        return PinyinHelper.toPinyin(text);
    }

    /** The first letter of the name's pinyin; "" for an empty name. */
    public static String getFirstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return toPinyin(name.substring(0, 1)).substring(0, 1);
    }

    public static boolean isLetter(String text) {
        return null != text && text.matches("[A-Za-z]");
    }

    /** The first letter of each character's pinyin, lower case: "张三" gives "zs". */
    public static String getTitleHead(String title) {
        StringBuilder head = new StringBuilder();
        for (int i = 0; i < title.length(); i++) {
            String pinyin = toPinyin(title.substring(i, i + 1));
            if (!TextUtils.isEmpty(pinyin.trim())) {
                head.append(pinyin.charAt(0));
            }
        }
        return head.toString().toLowerCase();
    }
}
