/*
 * Stateless string helpers: null and blank checks, joining, camel-casing, lookup of a string
 * resource by name, and two display-width helpers that weigh wide characters as two units. isBlank
 * is the shared check that toCamelCase and isNullString build on.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

import java.util.List;

public class StringUtils {

    /**
     * The delimiter goes only between elements, so [a, b, c] with "," gives a,b,c; an empty list
     * gives an empty string and null elements appear as the text null.
     */
    public static String join(List<String> s, String delimiter) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.size(); i++) {
            builder.append(s.get(i));
            if (i != s.size() - 1) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    public static String toCamelCase(String s) {
        StringBuilder result = new StringBuilder();

        if (isBlank(s)) {
            return "";
        }

        // Without underscores only the first character is lowercased and the rest kept, so
        // UserName becomes userName.
        if (!s.contains("_")) {
            return s.substring(0, 1).toLowerCase() + s.substring(1);
        }

        // Empty pieces from leading, trailing or doubled underscores are skipped, so USER__NAME
        // and _user_name both become userName.
        for (String word : s.split("_")) {
            if (!word.isEmpty()) {

                // 第二部分为大写
                if (result.length() == 0) {
                    result.append(word.toLowerCase());
                } else {
                    result.append(word.substring(0, 1).toUpperCase());
                    result.append(word.substring(1).toLowerCase());
                }
            }
        }
        return result.toString();
    }

    public static String getStringResourceByName(Context context, String aString) {
        try {
            String packageName = context.getPackageName();
            // getIdentifier returns 0 when no string has that name, and getString(0) then throws
            // Resources.NotFoundException, which the catch turns into an empty string.
            int resId = context.getResources().getIdentifier(aString, "string", packageName);
            return context.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 得到一个字符串的长度,显示的长度,一个汉字或日韩文长度为2,英文字符长度为1
     *
     * @param s 需要得到长度的字符串
     * @return int 得到的字符串长度
     */
    public static int getByteLength(String s) {
        // Each char outside 0x00-0xFF becomes two asterisks, so ab中 measures 4; a null s throws.
        s = s.replaceAll("[^\\x00-\\xff]", "**");
        return s.length();
    }

    public static boolean isBlank(String str) {
        // Whitespace-only text counts as blank, so "  " is blank though not empty under isEmpty.
        return str == null || str.trim().equals("");
    }

    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }


    public static boolean isNullString(String str) {
        // Also treats the literal text null in any case, such as NULL or Null, as absent.
        return isBlank(str) || "NULL".equalsIgnoreCase(str);
    }

    /**
     * @param byteCount       最多计算byteCount / 2个中文字符, 其中byteCount为偶数
     * @param before          省略前 before长度
     * @param omit            省略号后保留的末尾长度
     */
    public static String truncateWithEllipsis(String strName, int byteCount, int byteCount_admin, int before, int omit) {
        String nameString = "";
        Integer s_len = 0;
        int cnCount = 0;
        // Weighted length: chars in U+4E00-U+9FA5 count 2, all others 1; cnCount tracks how many
        // such wide chars there are.
        for (int i = 0; i < strName.length(); i++) {
            String temp = strName.substring(i, i + 1);
            if (temp.matches("[\u4E00-\u9FA5]")) {
                // 中文字符长度为2
                s_len += 2;
                cnCount++;
            } else {
                // 其他字符长度为1
                s_len += 1;
            }
        }
        // Example: abcdefghijkl with byteCount 10, byteCount_admin 3, before 2, omit 3 weighs 12
        // with no wide chars, so the first 7 chars are kept, giving abcdefg...jkl. strName needs
        // at least before + 5 chars (before + 2 when cnCount exceeds byteCount_admin) and omit
        // chars, or substring throws.
        if (s_len >= byteCount) {
            StringBuffer stringBuffer = new StringBuffer();
            if (cnCount > byteCount_admin) {
                stringBuffer.append(strName.substring(0, before + 2));
            } else {
                stringBuffer.append(strName.substring(0, before + 5));
            }
            stringBuffer.append("...");
            stringBuffer.append(strName.substring(strName.length() - omit, strName.length()));
            nameString = stringBuffer.toString();
        } else {
            nameString = strName;
        }
        return nameString;
    }

    public static String nullToEmpty(String str) {
        if (str == null) {
            return "";
        } else
            return str;
    }



}
