/*
 * Unwraps an HttpResult to its data for a map step, throwing ApiException with the server code and
 * message when the code is not SUCCESS.
 */
package com.jalvevia.cclib.repository.remote;

import com.jalvevia.cclib.repository.remote.exception.ApiException;
import com.jalvevia.cclib.repository.remote.exception.ErrorType;

import io.reactivex.functions.Function;

public class HttpResultFunc<T> implements Function<HttpResult<T>, T> {

    @Override
    public T apply(HttpResult<T> httpResult) {
        if (httpResult.getCode() != ErrorType.SUCCESS)
            throw new ApiException(httpResult.getCode(), httpResult.getMsg());
        // Data is returned as is, including null.
        return httpResult.getData();
    }
}
