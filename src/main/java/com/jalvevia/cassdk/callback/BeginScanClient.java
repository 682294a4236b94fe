/*
 * Sends the begin-scan request asynchronously through one shared HTTP client built once in the
 * static initializer. OkHttp runs application interceptors in the order they were added.
 * SignInterceptor adds the auth headers first, then CryptoInterceptor encrypts the JSON body, and
 * then the body-level logger records the encrypted traffic. Responses pass back through them in
 * reverse order. beginScan only enqueues the call, so the result reaches the caller through the
 * given Callback alone.
 */
package com.jalvevia.cassdk.callback;

import com.google.gson.Gson;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.http.interceptor.NlpLoggingInterceptor;
import com.jalvevia.cassdk.interceptor.CryptoInterceptor;
import com.jalvevia.cassdk.interceptor.SignInterceptor;
import com.jalvevia.cassdk.model.BeginScanRequest;
import com.jalvevia.cassdk.model.BeginScanResponse;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.okhttp3.Call;
import com.jalvevia.okhttp3.Callback;
import com.jalvevia.okhttp3.MediaType;
import com.jalvevia.okhttp3.OkHttpClient;
import com.jalvevia.okhttp3.Request;
import com.jalvevia.okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

public class BeginScanClient {

    /**
     * Static, so every instance shares one connection pool and the same interceptor chain.
     */
    public static final OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new CryptoInterceptor())
                .sslSocketFactory(CardUtils.createSslSocketFactory(), CardUtils.createTrustManager())
                .addInterceptor(new NlpLoggingInterceptor(new NlpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        LogUtil.d(message);
                    }
                }).setLevel(NlpLoggingInterceptor.Level.BODY));

        client = builder.build();
    }


    /**
     * Holder idiom: INSTANCE is created when this nested class is first used, and class
     * initialization runs that creation once.
     */
    public static class InstanceHolder {
        public final static BeginScanClient INSTANCE = new BeginScanClient();
    }


    /**
     * Serializes the request with Gson into a UTF-8 JSON POST body and passes the outcome to
     * callback on OkHttp's worker thread; the return value is always null.
     */
    public BeginScanResponse beginScan(BeginScanRequest request, Callback callback) {
        String requestUrl = SdkConfig.baseUrl + "bsc/qrcode/mutual/beginScan";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
        Request okHttpRequest = new Request.Builder()
                .url(requestUrl)
                .post(body)
                .build();
        Call mCall = client.newCall(okHttpRequest);
        mCall.enqueue(callback);
        return null;
    }

}
