/*
 * Wraps one okhttp3.Call so SDK code sees only the SDK's Request and Response types; every method
 * passes straight to the delegate and wraps what comes back.
 */
package com.jalvevia.okhttp3;

import java.io.IOException;

/**
 * One request, ready to run; okhttp3.Call runs it.
 */
public final class Call {
    final okhttp3.Call delegate;

    Call(okhttp3.Call delegate) {
        this.delegate = delegate;
    }

    public Request request() {
        // A new Request wrapper is made on each call, so two calls give separate objects around
        // one request.
        return new Request(delegate.request());
    }

    public Response execute() throws IOException {
        return new Response(delegate.execute());
    }

    /**
     * The okhttp callback is adapted so the SDK callback gets this wrapper rather than the okhttp
     * Call, plus a fresh Response wrapper around each reply; it runs on okhttp's dispatcher
     * threads.
     */
    public void enqueue(final Callback responseCallback) {
        delegate.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                responseCallback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                responseCallback.onResponse(Call.this, new Response(response));
            }
        });
    }

    public void cancel() {
        delegate.cancel();
    }

    public boolean isCanceled() {
        return delegate.isCanceled();
    }
}
