/*
 * Wraps an okhttp3 response; each getter forwards to it, and body wraps the response body anew on
 * each call. newBuilder copies this response into a Builder, so a changed body yields a new
 * Response. close releases the underlying response, and with it its body.
 */
package com.jalvevia.okhttp3;

import java.io.IOException;

/**
 * An HTTP response; okhttp3.Response holds it.
 */
public final class Response {
    final okhttp3.Response delegate;

    Response(okhttp3.Response delegate) {
        this.delegate = delegate;
    }

    public int code() {
        return delegate.code();
    }

    public boolean isSuccessful() {
        return delegate.isSuccessful();
    }

    public ResponseBody body() {
        // A new wrapper on each call, around the same underlying body; null when the response has
        // none.
        return delegate.body() == null ? null : new ResponseBody(delegate.body());
    }

    /** Up to byteCount bytes of the body as text, leaving the body unread. */
    public String peekBody(long byteCount) throws IOException {
        return delegate.peekBody(byteCount).string();
    }

    public void close() {
        delegate.close();
    }

    public Builder newBuilder() {
        return new Builder(delegate.newBuilder());
    }

    public static class Builder {
        private final okhttp3.Response.Builder builder;

        /**
         * Package-private; builders come from newBuilder, so each starts as a copy of an existing
         * response.
         */
        Builder(okhttp3.Response.Builder builder) {
            this.builder = builder;
        }

        public Builder body(ResponseBody body) {
            // A null body is passed through as null, leaving the response without one.
            builder.body(body == null ? null : body.delegate);
            return this;
        }

        public Response build() {
            return new Response(builder.build());
        }
    }
}
