/*
 * Hostname verifier that rejects a null host or session and otherwise returns the platform default
 * HttpsURLConnection verifier's decision.
 */
package com.jalvevia.cassdk.callback2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SdkHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        if (s == null || sslSession == null) {
            return false;
        }
        // delegate to the platform's standard hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
