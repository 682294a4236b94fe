package com.jalvevia.okhttp3;

import java.nio.charset.Charset;

/**
 * The SDK's media type; the parsing is done by okhttp3.MediaType, which this wraps.
 */
public final class MediaType {
    final okhttp3.MediaType delegate;

    MediaType(okhttp3.MediaType delegate) {
        this.delegate = delegate;
    }

    /** Returns null when the text is not a media type. */
    public static MediaType parse(String string) {
        okhttp3.MediaType type = okhttp3.MediaType.parse(string);
        return type == null ? null : new MediaType(type);
    }

    static MediaType of(okhttp3.MediaType type) {
        return type == null ? null : new MediaType(type);
    }

    public Charset charset(Charset defaultValue) {
        return delegate.charset(defaultValue);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
