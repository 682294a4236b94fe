/*
 * Wraps an okhttp3 response body; source and string read the same underlying stream, and string
 * reads it to the end.
 */
package com.jalvevia.okhttp3;

import com.jalvevia.okio.BufferedSource;

import java.io.IOException;

/**
 * A response body, read through okhttp3.ResponseBody.
 */
public final class ResponseBody {
    final okhttp3.ResponseBody delegate;

    ResponseBody(okhttp3.ResponseBody delegate) {
        this.delegate = delegate;
    }

    public static ResponseBody create(MediaType contentType, String content) {
        // A null media type is passed on as null rather than unwrapped.
        return new ResponseBody(okhttp3.ResponseBody.create(contentType == null ? null : contentType.delegate, content));
    }

    public MediaType contentType() {
        return MediaType.of(delegate.contentType());
    }

    public BufferedSource source() {
        return new BufferedSource(delegate.source());
    }

    public String string() throws IOException {
        return delegate.string();
    }
}
