package com.selnotro.atwork.infrastructure.utils.encryption;

import java.nio.charset.StandardCharsets;

public class Base64Util {

    /** The text's UTF-8 bytes in Base64. */
    public static String encode(String text) {
        return Base64Utils.encodeBase64(text.getBytes(StandardCharsets.UTF_8));
    }
}
