/*
 * Holds one okhttp3.HttpUrl and exposes parsing, query building and its text form, with each new
 * value getting a new wrapper.
 */
package com.jalvevia.okhttp3;

/**
 * A URL, parsed and built by okhttp3.HttpUrl.
 */
public final class HttpUrl {
    final okhttp3.HttpUrl delegate;

    HttpUrl(okhttp3.HttpUrl delegate) {
        this.delegate = delegate;
    }

    /** Returns null when the text is not an http or https URL. */
    public static HttpUrl parse(String url) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        // okhttp's parse returns null for bad input, and that null is passed on rather than
        // wrapped, so callers must check for it.
        return parsed == null ? null : new HttpUrl(parsed);
    }

    /**
     * The builder starts from this URL's parts; build makes a new HttpUrl and leaves this one as
     * it was, since okhttp URLs are immutable.
     */
    public Builder newBuilder() {
        return new Builder(delegate.newBuilder());
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    public static final class Builder {
        private final okhttp3.HttpUrl.Builder builder;

        Builder(okhttp3.HttpUrl.Builder builder) {
            this.builder = builder;
        }

        public Builder addQueryParameter(String name, String value) {
            // Appends the pair, encoded by okhttp; an existing parameter of the same name stays,
            // so adding twice sends both.
            builder.addQueryParameter(name, value);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(builder.build());
        }
    }
}
