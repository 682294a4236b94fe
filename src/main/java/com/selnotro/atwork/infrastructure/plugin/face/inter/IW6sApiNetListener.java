/*
 * Callback for calls with no payload, where onSuccess takes no data and onError takes a code and
 * message.
 */
package com.selnotro.atwork.infrastructure.plugin.face.inter;

public interface IW6sApiNetListener {


    void onSuccess();

    void onError(int errorCode, String errorMsg);


}
