/*
 * Same shape as IW6sApiNetListener, except onSuccess carries a typed result.
 */
package com.selnotro.atwork.infrastructure.plugin.face.inter;

public interface IW6sApiNetWithResultListener<T> {

    void onSuccess(T result);

    void onError(int errorCode, String errorMsg);


}
