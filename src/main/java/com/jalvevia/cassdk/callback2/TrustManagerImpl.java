/*
 * Passes every certificate check to the platform's default X509 trust manager, which is looked up
 * once in the constructor. It adds no checks of its own, so a chain is accepted or refused exactly
 * as that manager decides.
 */
package com.jalvevia.cassdk.callback2;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The SDK's trust manager for its HTTPS clients: it checks certificates against the platform's
 * trusted roots.
 */
public class TrustManagerImpl implements X509TrustManager {
    private final X509TrustManager platform;

    public TrustManagerImpl() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trusted certificates.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // Takes the first X509TrustManager the factory returns, and construction fails with
        // IllegalStateException if there is none.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) throw new IllegalStateException("no X509TrustManager");
        platform = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
