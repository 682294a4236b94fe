/*
 * Validates server certificate chains for TLS in two stages: the platform's default trust manager
 * checks the chain first. Then, when SslCheckUtil reports the issuer check as enabled for the base
 * application context, the leaf certificate's issuer name must equal one fixed string. Any failure
 * is thrown as a CertificateException, which ends the handshake.
 */
package com.velbevan.workplus.nlpccs

import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.utils.SslCheckUtil

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class CertTrustManager : X509TrustManager {

    // Platform trust manager that validates the server chain
    private val systemTrustManager: X509TrustManager by lazy {
        // Built on first use. Passing a null KeyStore to init loads the platform's default trusted
        // roots, and the first X509TrustManager among the factory's managers is kept.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(
        chain: Array<X509Certificate>,
        authType: String
    ) {
        // Client certificates are not checked.
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        // Runs first, so the issuer check below only ever sees chains the platform has already
        // accepted. Its exception propagates unchanged.
        systemTrustManager.checkServerTrusted(chain, authType)
        if (SslCheckUtil.isIssuerCheckEnabled(BaseApplicationLike.baseContext)) {
            // chain[0] is the server's own certificate. The comparison is an exact string match on
            // issuerDN.name, so a difference in attribute order or spacing fails it.
            val x509 = chain[0];
            val SERVER_CA_DNS = x509.issuerDN

            val TRUSTER_CA_DN_TWO =
                "CN=Let's Encrypt Authority X3,O=Let's Encrypt,C=US"
            if (!TRUSTER_CA_DN_TWO.equals(SERVER_CA_DNS.name)) {
                throw CertificateException("Parent certificate of server was different than expected signing certificate");
            }
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
