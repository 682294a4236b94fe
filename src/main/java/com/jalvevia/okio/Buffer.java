/*
 * Wraps an okio buffer; the delegate is public, so other wrappers such as RequestBody.writeTo can
 * hand it to okhttp3 directly.
 */
package com.jalvevia.okio;

import java.nio.charset.Charset;

/**
 * A byte buffer; okio.Buffer holds the bytes.
 */
public final class Buffer {
    public final okio.Buffer delegate;

    public Buffer() {
        this(new okio.Buffer());
    }

    Buffer(okio.Buffer delegate) {
        this.delegate = delegate;
    }

    public String readString(Charset charset) {
        return delegate.readString(charset);
    }

    @Override
    public Buffer clone() {
        // The copy has its own bytes, so readString on it leaves this buffer's content in place.
        return new Buffer(delegate.clone());
    }
}
