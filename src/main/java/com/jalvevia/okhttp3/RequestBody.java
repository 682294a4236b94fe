/*
 * Wraps an okhttp3 request body. writeTo hands over the underlying okio buffer of the wrapper
 * Buffer, so okhttp3 writes the encoded bytes straight into it.
 */
package com.jalvevia.okhttp3;

import com.jalvevia.okio.Buffer;

import java.io.IOException;

/**
 * A request body; okhttp3.RequestBody does the encoding.
 */
public class RequestBody {
    final okhttp3.RequestBody delegate;

    RequestBody(okhttp3.RequestBody delegate) {
        this.delegate = delegate;
    }

    public static RequestBody create(MediaType contentType, String content) {
        // A null media type is passed on as null rather than unwrapped.
        return new RequestBody(okhttp3.RequestBody.create(contentType == null ? null : contentType.delegate, content));
    }

    static RequestBody of(okhttp3.RequestBody body) {
        if (body == null) return null;
        // Form bodies keep their FormBody type, so callers can tell them apart with instanceof.
        if (body instanceof okhttp3.FormBody) return new FormBody((okhttp3.FormBody) body);
        return new RequestBody(body);
    }

    public MediaType contentType() {
        return MediaType.of(delegate.contentType());
    }

    public void writeTo(Buffer sink) throws IOException {
        delegate.writeTo(sink.delegate);
    }
}
