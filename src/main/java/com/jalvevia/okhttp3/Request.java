/*
 * Wraps an okhttp3 request so callers work only with these wrapper types. Each getter converts the
 * wrapped value into its wrapper (HttpUrl, RequestBody) anew on every call. The Builder forwards
 * each step to an okhttp3 builder and wraps the finished request in build. newBuilder starts from
 * a copy of this request, so edits produce a new Request and leave this one unchanged.
 */
package com.jalvevia.okhttp3;

/**
 * An HTTP request; okhttp3.Request holds it.
 */
public final class Request {
    final okhttp3.Request delegate;

    Request(okhttp3.Request delegate) {
        this.delegate = delegate;
    }

    public HttpUrl url() {
        return new HttpUrl(delegate.url());
    }

    public String method() {
        return delegate.method();
    }

    public String header(String name) {
        return delegate.header(name);
    }

    public RequestBody body() {
        // Null when the request has no body; form bodies come back as the FormBody wrapper, as
        // decided in RequestBody.of.
        return RequestBody.of(delegate.body());
    }

    public Builder newBuilder() {
        return new Builder(delegate.newBuilder());
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder;

        public Builder() {
            this(new okhttp3.Request.Builder());
        }

        /**
         * Package-private, so that newBuilder can start from an existing request's builder.
         */
        Builder(okhttp3.Request.Builder builder) {
            this.builder = builder;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder url(HttpUrl url) {
            builder.url(url.delegate);
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body.delegate);
            return this;
        }

        public Builder addHeader(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
