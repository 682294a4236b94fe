/*
 * Generic callback in which onSuccess receives a T and onFailure receives an int code and a
 * message.
 */
package com.selnotro.atwork.infrastructure.plugin.face;

public interface OnFaceBioResultListener<T> {
    void onSuccess(T t);

    void onFailure(int code, String message);
}
