package com.dravaria.link.codec;

import android.util.Base64;

/**
 * Base64 text of bytes, as the link SDK compares digests and keys.
 */
public class ByteEncoder {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
