/*
 * Wraps android.util.Base64 in shared encoder and decoder objects. Both are stateless, so one
 * instance of each serves every caller. Encoding uses NO_WRAP, while decoding uses DEFAULT, which
 * also accepts input broken over several lines.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.util.Base64;

/**
 * Standard Base64 (with padding, no line breaks), in the shape of an encoder and a decoder.
 */
public class Base64Codec {

    private static final Encoder ENCODER = new Encoder();

    private static final Decoder DECODER = new Decoder();

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static boolean isEmpty(byte[] data) {
        return null == data || 0 == data.length;
    }

    public static boolean isEmpty(Object[] data) {
        return null == data || 0 == data.length;
    }

    public static class Encoder {
        public String encodeToString(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    public static class Decoder {
        public byte[] decode(String data) {
            // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
            return Base64.decode(data, Base64.DEFAULT);
        }
    }
}
