/*
 * Builds one shared OkHttpClient in the static initializer and sends every request through it. The
 * client gets 30-second timeouts, a TLS socket factory built on the platform's default X509 trust
 * manager, SdkHostnameVerifier, and body-level logging. get and post turn a string map into query
 * parameters or a form body and enqueue the call asynchronously. getTicket and bindBid only
 * assemble their signed parameter maps for those two methods. Callbacks run on OkHttp's background
 * threads, which is why NLPInterfaceCallback posts its results to the UI thread.
 */
package com.jalvevia.nlpcassdk.http;

import com.jalvevia.cassdk.http.interceptor.NlpLoggingInterceptor;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.nlpcassdk.util.SdkHostnameVerifier;
import com.jalvevia.okhttp3.Callback;
import com.jalvevia.okhttp3.FormBody;
import com.jalvevia.okhttp3.HttpUrl;
import com.jalvevia.okhttp3.OkHttpClient;
import com.jalvevia.okhttp3.Request;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NlpHttpUtils {
    /**
     * Counted in seconds, and applied separately to the connect, read and write timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 30;
    private final static OkHttpClient mClient;

    /**
     * Both URLs are public and not final, and they are read at each call, so changing one affects
     * every later request.
     */
    public static String NLP_GRT_TICKET_URL = "https://service.example/pts/ctid/cas-init";
    public static String NLP_BIND_BID_URL = "https://service.example/pts/ctid/cas-bind-bid";

    static {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        SSLSocketFactory sf = null;
        // The same trust manager is used to initialise the SSL context and is also passed with its
        // socket factory, so the client checks certificates against exactly the trust it was built
        // with.
        X509TrustManager trustManager = createTrustManager();
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sf = sc.getSocketFactory();
        } catch (Exception ignored) {
        }
        okHttpBuilder.sslSocketFactory(sf, trustManager);
        okHttpBuilder.hostnameVerifier(new SdkHostnameVerifier());


        NlpLoggingInterceptor logging = new NlpLoggingInterceptor(new NlpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.d(message);

            }
        });
        // At BODY level the full request and response bodies, parameters included, are written
        // through LogUtil.d.
        logging.setLevel(NlpLoggingInterceptor.Level.BODY);
        okHttpBuilder.addInterceptor(logging);
        mClient = okHttpBuilder.build();
    }

    // Returns null when the trust manager cannot be created.
    private static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust store.
            tmf.init((KeyStore) null);
            // The first X509TrustManager the factory offers is returned; if there is none, the
            // result is null.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    public static void get(String url, Map<String, String> paramsMap, Callback responseCallback) {
        // HttpUrl.parse returns null for a malformed URL, so newBuilder then throws in the
        // caller's thread before any callback is invoked.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url)
                .newBuilder();

        if (paramsMap != null) {
            for (Map.Entry<String, String> params : paramsMap.entrySet()) {
                // Values are percent-encoded by the builder. Because the map is often a HashMap,
                // the order of the query parameters is not fixed.
                urlBuilder.addQueryParameter(params.getKey(), params.getValue());
            }
        }

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        // enqueue returns at once; the outcome arrives later on an OkHttp thread through onFailure
        // or onResponse.
        mClient.newCall(request).enqueue(responseCallback);
    }


    public static void post(String url, Map<String, String> paramsMap, Callback responseCallback) {
        FormBody body;
        // A null or empty map still produces an empty form body, because the request is always
        // sent as a POST with a body.
        if (paramsMap != null && paramsMap.size() > 0) {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> params : paramsMap.entrySet()) {
                builder.add(params.getKey(), params.getValue());
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            body = builder.build();
        }

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mClient.newCall(request).enqueue(responseCallback);
    }


    public static void getTicket(String appKey, String timestamp, String sign,String deviceToken,Callback responseCallback) {


        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appKey", appKey);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("sign", sign);
        // The device token is sent under the parameter name "ticket", as a GET query parameter.
        paramsMap.put("ticket", deviceToken);

        get(NLP_GRT_TICKET_URL, paramsMap, responseCallback);

    }

    public static void bindBid(String appKey, String timestamp, String sign,String userName,String bid,Callback responseCallback) {


        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("appKey", appKey);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("sign", sign);
        paramsMap.put("userName", userName);
        paramsMap.put("bid", bid);

        // Unlike getTicket, this request sends its parameters as a form-encoded POST body.
        post(NLP_BIND_BID_URL, paramsMap, responseCallback);
    }



}
