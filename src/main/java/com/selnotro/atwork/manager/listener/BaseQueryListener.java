package com.selnotro.atwork.manager.listener;

/**
 * The result of a query run off the main thread.
 */
public interface BaseQueryListener<T> {

    void onSuccess(T result);
}
