/*
 * Wraps the platform's default X.509 trust manager: the constructor picks it once and every check
 * forwards to it unchanged, so certificate validation follows the default trust store.
 */
package com.dravaria.link.tunnel;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class BksTrustManager implements X509TrustManager
{
    /**
     * Set by the constructor before it returns; when no X509TrustManager exists the constructor
     * throws, so a built instance always holds one.
     */
    private X509TrustManager defaultTrustManager;
    
    public BksTrustManager() throws KeyStoreException, NoSuchAlgorithmException {
        final TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
        // A null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        final TrustManager[] trustManagers = factory.getTrustManagers();
        int i = 0;
        // Takes the first X509TrustManager in the array; any later ones are ignored.
        while (i < trustManagers.length) {
            if (trustManagers[i] instanceof X509TrustManager) {
                this.defaultTrustManager = (X509TrustManager) trustManagers[i];
                return;
            }
            ++i;
        }
        throw new KeyStoreException("no X509TrustManager available");
    }
    
    @Override
    public final void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        this.defaultTrustManager.checkClientTrusted(chain, authType);
    }
    
    @Override
    public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        this.defaultTrustManager.checkServerTrusted(chain, authType);
    }
    
    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return this.defaultTrustManager.getAcceptedIssuers();
    }
}
