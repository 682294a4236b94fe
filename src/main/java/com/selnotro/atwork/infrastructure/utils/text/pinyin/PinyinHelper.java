/*
 * Turns text into toneless lower-case pinyin one char at a time, through a single format shared by
 * every call and set up once in the static block before any use.
 */
package com.selnotro.atwork.infrastructure.utils.text.pinyin;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of a text through pinyin4j: each Chinese character becomes its first reading in lower
 * case without tone; every other character stays as it is.
 */
public class PinyinHelper {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static String toPinyin(String text) {
        // Null gives "", the same result as empty text.
        if (null == text) {
            return "";
        }
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            // pinyin4j gives no reading for a char that isn't Chinese, and then the char itself is
            // appended; a surrogate pair goes through as two such chars.
            String[] readings = null;
            try {
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (null != readings && readings.length > 0) {
                // A char with several readings keeps only the first one pinyin4j lists; text like
                // "Hi" comes back unchanged, and mixed text keeps its non-Chinese parts in place.
                pinyin.append(readings[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }

    public static String getPinyin(String text) {
        return toPinyin(text);
    }
}
