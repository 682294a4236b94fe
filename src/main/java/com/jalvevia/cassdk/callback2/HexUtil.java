package com.jalvevia.cassdk.callback2;

/**
 * Digits of lower-case hexadecimal text.
 */
public class HexUtil {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
}
