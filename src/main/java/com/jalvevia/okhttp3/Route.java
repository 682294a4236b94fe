package com.jalvevia.okhttp3;

/**
 * The route a connection took, as okhttp3.Route gives it.
 */
public final class Route {
    final okhttp3.Route delegate;

    Route(okhttp3.Route delegate) {
        this.delegate = delegate;
    }
}
