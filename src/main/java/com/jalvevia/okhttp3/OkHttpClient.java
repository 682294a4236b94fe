/*
 * Builds an okhttp3.OkHttpClient through a wrapping Builder and turns SDK Requests into SDK Calls.
 * Settings go straight to okhttp's builder, except that SDK Interceptors are adapted: each okhttp
 * chain is wrapped as an SDK Chain, and the SDK Response that comes back is unwrapped again, so
 * interceptors never handle okhttp types.
 */
package com.jalvevia.okhttp3;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The SDK's HTTP client: okhttp3.OkHttpClient does the work, and this passes the SDK's own
 * interceptors into it.
 */
public class OkHttpClient {
    final okhttp3.OkHttpClient delegate;

    OkHttpClient(okhttp3.OkHttpClient delegate) {
        this.delegate = delegate;
    }

    public Call newCall(Request request) {
        // Unwraps the SDK Request to its okhttp request and wraps the resulting okhttp Call in the
        // SDK's Call.
        return new Call(delegate.newCall(request.delegate));
    }

    public static class Builder {
        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            // The factory and trust manager are set only as a pair; if either is null the call is
            // ignored and okhttp keeps its default TLS setup.
            if (sslSocketFactory != null && trustManager != null) {
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            }
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            builder.hostnameVerifier(hostnameVerifier);
            return this;
        }

        public Builder addInterceptor(final Interceptor interceptor) {
            // Each SDK interceptor is wrapped once here, and okhttp runs interceptors in the order
            // they were added.
            builder.addInterceptor(new okhttp3.Interceptor() {
                @Override
                public okhttp3.Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
                    // The interceptor's SDK Response is unwrapped through delegate before it
                    // returns to okhttp; request() wraps the current okhttp request anew each time
                    // it is asked.
                    return interceptor.intercept(new Interceptor.Chain() {
                        @Override
                        public Request request() {
                            return new Request(chain.request());
                        }

                        @Override
                        public Response proceed(Request request) throws IOException {
                            // proceed sends the unwrapped request down okhttp's chain, so a
                            // changed Request built by the interceptor is what goes on.
                            return new Response(chain.proceed(request.delegate));
                        }
                    }).delegate;
                }
            });
            return this;
        }

        public OkHttpClient build() {
            // Fixes the settings collected so far into one okhttp client.
            return new OkHttpClient(builder.build());
        }
    }
}
