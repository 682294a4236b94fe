/*
 * Form fields are collected in an okhttp3.FormBody.Builder, and the built body is handed to
 * RequestBody as its delegate.
 */
package com.jalvevia.okhttp3;

/**
 * A form-encoded body built on okhttp3.FormBody.
 */
public final class FormBody extends RequestBody {

    FormBody(okhttp3.FormBody delegate) {
        super(delegate);
    }

    public static final class Builder {
        private final okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();

        /**
         * Fields keep the order added; okhttp form-encodes names and values, and a repeated name
         * is sent again, not replaced.
         */
        public Builder add(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public FormBody build() {
            return new FormBody(builder.build());
        }
    }
}
