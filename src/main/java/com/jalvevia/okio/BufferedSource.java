package com.jalvevia.okio;

import java.io.IOException;

/**
 * A source that reads ahead into a buffer, on okio.BufferedSource.
 */
public final class BufferedSource {
    private final okio.BufferedSource delegate;

    public BufferedSource(okio.BufferedSource delegate) {
        this.delegate = delegate;
    }

    public boolean request(long byteCount) throws IOException {
        return delegate.request(byteCount);
    }

    public Buffer buffer() {
        return new Buffer(delegate.buffer());
    }
}
