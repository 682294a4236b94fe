/*
 * Keeps cookies in memory for the OkHttp client, keyed by exact host string.
 */
package com.jalvevia.cclib.repository.remote.cookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieRecorder implements CookieJar {

    public final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    public void addCookie(String domain, List<Cookie> cookies) {
        cookieStore.put(domain, cookies);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Each response replaces the host's whole list, so earlier cookies that this response did
        // not set are dropped.
        cookieStore.put(url.host(), cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Unknown hosts get a fresh empty list, so this never returns null. A list stored through
        // addCookie is served only when its key equals url.host() exactly.
        List<Cookie> cookies = cookieStore.get(url.host());
        return cookies != null ? cookies : new ArrayList<>();
    }
}
