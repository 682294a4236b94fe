/*
 * Holds the one OkHttpClient used under Retrofit, created on the first build call and reused
 * afterwards. That first call also creates the CookieRecorder used as the client's cookie jar, and
 * shareCookie writes into it directly, so build must run before shareCookie. Only the cTIdAppId
 * given on the first call reaches the client; later values are ignored.
 */
package com.jalvevia.cclib.repository.remote;

import c.a.a.a.AppUtils;

import com.jalvevia.cclib.op.utils.LogUtil;
import com.jalvevia.cclib.repository.remote.cookie.CookieRecorder;
import com.jalvevia.cclib.repository.remote.intercepter.CommonInterceptor;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpBuilder {

    public static final long TIMEOUT_WRITE = 60;
    public static final long TIMEOUT_READ = 60;
    public static final long TIMEOUT_CONNECT = 5;
    public static OkHttpClient mClient;
    public static CookieRecorder cookieRecorder;

    public static OkHttpClient build(String cTIdAppId) {
        if (mClient == null) {
            cookieRecorder = new CookieRecorder();
            // The cache limit is 1024 * 1024 * 100 = 104,857,600 bytes (100 MiB), stored under
            // http_cache in the app's external cache dir. The logging interceptor is added after
            // CommonInterceptor, so at BODY level it logs each request as that interceptor leaves
            // it.
            mClient = new OkHttpClient.Builder()
                    .cache(new Cache(new File(AppUtils.getApp().getExternalCacheDir(), "http_cache"), 1024 * 1024 * 100))
                    .connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
                    .cookieJar(cookieRecorder)
                    .addInterceptor(new CommonInterceptor(cTIdAppId))
                    .addInterceptor(new HttpLoggingInterceptor(getLogger()).setLevel(HttpLoggingInterceptor.Level.BODY))
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return mClient;
    }

    /**
     * 日志
     * @return logger
     */
    public static HttpLoggingInterceptor.Logger getLogger() {
        return new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.i(message);
            }
        };
    }


    public static void shareCookie(String host, List<Cookie> cookies) {
        cookieRecorder.addCookie(host, cookies);
    }

}
