/*
 * Caches one Retrofit instance on the shared OkHttpClient, with RxJava 2 call adaptation and Gson
 * conversion. Only the first call's host is used until resetRetrofit clears the instance.
 */
package com.jalvevia.cclib.repository.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {
    public static Retrofit mRetrofit;

    public static Retrofit build(String host, String cTIdAppId) {
        if (mRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(host);
            builder.client(HttpBuilder.build(cTIdAppId));
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            mRetrofit = builder.build();
        }
        return mRetrofit;
    }

    /**
     * The OkHttpClient in HttpBuilder is kept, so a rebuild takes a new host but not a new
     * cTIdAppId.
     */
    public static void resetRetrofit() {
        mRetrofit = null;
    }
}
