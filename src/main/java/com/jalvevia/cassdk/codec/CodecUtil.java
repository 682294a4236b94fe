/*
 * Builds character lookup tables for Base64 and hex decoding when the class loads, and masks the
 * middle of a string. Each decode table has 256 entries indexed by character code: each entry is
 * the character's digit value, or -1 if the character is not a digit of that encoding.
 */
package com.jalvevia.cassdk.codec;

import java.text.SimpleDateFormat;
import java.util.Random;

public class CodecUtil {

    static{
        new Random();
        "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    }
    public static final char BASE64_ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                                                         .toCharArray();
    public static final char HEX_UPPER[] = "0123456789ABCDEF".toCharArray();
    public static final char HEX_LOWER[] = "0123456789abcdef".toCharArray();
    public static final int HEX_DECODE_TABLE[];
    public static final int BASE64_DECODE_TABLE[];

    static{
        HEX_DECODE_TABLE = new int[256];
        BASE64_DECODE_TABLE = new int[256];
        new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss" );
        // Every slot starts at -1 so that any character outside the alphabets decodes to -1, not
        // 0.
        for ( int i = 0; i < 256; i++ ) {
            BASE64_DECODE_TABLE[i] = -1;
            HEX_DECODE_TABLE[i] = -1;
        }
        // The casts to byte are lossless because indices reach at most 63.
        for ( int i = 0; i < BASE64_ALPHABET.length; i++ ) {
            BASE64_DECODE_TABLE[BASE64_ALPHABET[i]] = (byte) i;
        }
        // Uppercase and lowercase hex letters map to the same value, so decoding ignores letter
        // case.
        for ( int i = 0; i < HEX_UPPER.length; i++ ) {
            HEX_DECODE_TABLE[HEX_UPPER[i]] = (byte) i;
        }
        for ( int i = 0; i < HEX_LOWER.length; i++ ) {
            HEX_DECODE_TABLE[HEX_LOWER[i]] = (byte) i;
        }
    }

    /**
     * Keeps the first three characters and everything from index 7 on, and masks indices 3 to 6.
     * For example, "13812345678" gives "138****5678". Input shorter than seven characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String maskMiddle(final String sender) {
        final String str1 = sender.substring(0, 3);
        final String str2 = sender.substring(3, 7);
        final String str3 = sender.substring(7, sender.length());
        // The pattern matches any single character except a newline or carriage return, so each of
        // the four middle characters becomes one star.
        return str1 + str2.replaceAll("[^\\n\\r]|\\w", "*") + str3;
    }

}
