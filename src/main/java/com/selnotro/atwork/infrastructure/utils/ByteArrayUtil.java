package com.selnotro.atwork.infrastructure.utils;

public class ByteArrayUtil {

    public static boolean isEmpty(byte[] bytes) {
        return null == bytes || 0 == bytes.length;
    }
}
