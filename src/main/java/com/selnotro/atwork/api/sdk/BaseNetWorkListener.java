/*
 * Callback for calls whose success delivers one value of type T; failures come through
 * networkFail.
 */
package com.selnotro.atwork.api.sdk;

public interface BaseNetWorkListener<T> extends NetWorkFailListener {

    void onSuccess(T t);
}
