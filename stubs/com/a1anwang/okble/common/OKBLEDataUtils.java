// Stand-in for the OKBLE library, which no registry serves: hex text conversions for
// characteristic values.
package com.a1anwang.okble.common;

import java.nio.charset.StandardCharsets;

public class OKBLEDataUtils {
    /** "0A1B" to {0x0A, 0x1B}; an odd last digit is ignored. */
    public static byte[] hexStringToBytes(String hex) {
        String clean = hex.replace(" ", "");
        byte[] bytes = new byte[clean.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(clean.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The bytes that hex stands for, read as UTF-8 text. */
    public static String hexStringToString(String hex) {
        return new String(hexStringToBytes(hex), StandardCharsets.UTF_8);
    }
}
