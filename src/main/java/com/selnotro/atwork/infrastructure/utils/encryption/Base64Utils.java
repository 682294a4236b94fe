/*
 * Base64 conversions delegated to Base64Codec, with failures swallowed: decoding yields an empty
 * array, encoding an empty string. The static block fills DECODE_TABLE by storing each alphabet
 * character's position at that character's code.
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import com.selnotro.atwork.infrastructure.utils.Base64Codec;

public class Base64Utils {

    private static final char[] BASE64_ALPHABET = {'A', 'B', 'C', 'D', 'E',
            'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e',
            'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
            's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', '+', '/'};

    private static int[] DECODE_TABLE = new int[128];

    static {
        for (int i = 0; i < BASE64_ALPHABET.length; ++i) {
            DECODE_TABLE[BASE64_ALPHABET[i]] = i;
        }
    }

    public static byte[] decodeBase64(String data) {

        try {
            return Base64Codec.getDecoder().decode(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /**
     * Decoded bytes become a String in the platform default charset; malformed input gives an
     * empty string.
     */
    public static String decodeBase64ToString(String data) {
        byte[] bs = decodeBase64(data);

        return new String(bs);
    }

    public static String encodeBase64(byte[] data) {

        try {
            return Base64Codec.getEncoder().encodeToString(data);
        } catch (Exception e) {
            return "";
        }


    }
}
