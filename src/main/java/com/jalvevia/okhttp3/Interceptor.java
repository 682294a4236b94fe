package com.jalvevia.okhttp3;

import java.io.IOException;

/**
 * Observes, changes and passes on the requests a client sends and the responses that come back.
 */
public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
