/*
 * An interceptor for the SDK's okhttp3 package that writes a call to the given Logger. At NONE the
 * call passes straight through with nothing logged, and at BASIC only the request and status lines
 * are written.
 */
package com.jalvevia.cassdk.http.interceptor;

import com.jalvevia.okhttp3.Interceptor;
import com.jalvevia.okhttp3.Request;
import com.jalvevia.okhttp3.RequestBody;
import com.jalvevia.okhttp3.Response;
import com.jalvevia.okio.Buffer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Logs each request and its response to a Logger: the line at BASIC, the bodies too at BODY.
 */
public class NlpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, BODY}

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * Starts at NONE, so nothing is logged until a level is set. Volatile, so a level set on
     * another thread is seen by later calls.
     */
    private volatile Level level = Level.NONE;

    public NlpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public NlpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    /**
     * Same as setLevel; both return this for chaining.
     */
    public NlpLoggingInterceptor level(Level level) {
        return setLevel(level);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        RequestBody body = request.body();
        if (level == Level.BODY && body != null) {
            // Writes the request body into a buffer and decodes it as UTF-8 whatever its content
            // type.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            logger.log(buffer.readString(StandardCharsets.UTF_8));
        }
        // The clock starts after the request is logged, so the time covers only chain.proceed.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give milliseconds, so 250,000,000 ns prints 250ms.
        logger.log("<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000L + "ms)");
        if (level == Level.BODY && response.body() != null) {
            logger.log(response.peekBody(1024 * 1024));
        }
        return response;
    }
}
