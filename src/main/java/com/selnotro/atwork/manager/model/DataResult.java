package com.selnotro.atwork.manager.model;

import com.selnotro.atwork.api.sdk.net.NetResponse;

/**
 * A request's response together with the data made from it.
 */
public class DataResult<T> {

    public NetResponse netResponse;

    public T data;
}
