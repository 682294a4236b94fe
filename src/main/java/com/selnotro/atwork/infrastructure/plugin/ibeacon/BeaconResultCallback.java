/*
 * Abstract class, so implementers must extend it and cannot extend another class.
 */
package com.selnotro.atwork.infrastructure.plugin.ibeacon;

public abstract class BeaconResultCallback<T> {

    public abstract void notifyResult(int status, String statusMessage, T data);


}
