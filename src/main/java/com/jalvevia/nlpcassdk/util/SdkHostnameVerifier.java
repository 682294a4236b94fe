/*
 * Checks each TLS host name by delegating to HttpsURLConnection's default verifier; NlpHttpUtils
 * installs it on its shared client.
 */
package com.jalvevia.nlpcassdk.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SdkHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Delegates to the platform's standard host name check.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
