/*
 * Turns a service interface into a Retrofit proxy built on the shared, lazily created Retrofit
 * instance.
 */
package com.jalvevia.cclib.repository;

import com.jalvevia.cclib.repository.remote.RetrofitBuilder;

public class RepositoryFactory {

    public static <T> T getRemoteRepository(String host, String cTIdAppId, Class<T> serviceClass) {
        return RetrofitBuilder.build(host, cTIdAppId).create(serviceClass);
    }
}
