/*
 * Adds a ctidAppId header to each request before passing it on down the okhttp chain.
 */
package com.jalvevia.cclib.repository.remote.intercepter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Names the identity app (ctidAppId) on every request.
 */
public class CommonInterceptor implements Interceptor {
    private final String ctidAppId;

    public CommonInterceptor(String ctidAppId) {
        this.ctidAppId = ctidAppId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any ctidAppId already present instead of adding a second one, and a null
        // id is sent as an empty value.
        Request request = chain.request().newBuilder()
                .header("ctidAppId", ctidAppId == null ? "" : ctidAppId)
                .build();
        return chain.proceed(request);
    }
}
