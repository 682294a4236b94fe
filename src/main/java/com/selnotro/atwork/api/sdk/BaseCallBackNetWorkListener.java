/*
 * Callback for calls whose success carries no value; failures come through networkFail.
 */
package com.selnotro.atwork.api.sdk;

public interface BaseCallBackNetWorkListener extends NetWorkFailListener {

    void onSuccess();
}
