/*
 * Unwraps an HttpResult for a flatMap step: a non-success code throws an ApiException with the
 * server code and message, and RxJava turns it into a stream error.
 */
package com.jalvevia.cclib.repository.remote;

import com.jalvevia.cclib.repository.remote.exception.ApiException;
import com.jalvevia.cclib.repository.remote.exception.ErrorType;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class HttpResultFlowableFunc<T> implements Function<HttpResult<T>, Publisher<T>> {

    @Override
    public Publisher<T> apply(HttpResult<T> httpResult) {
        if (httpResult.getCode() != ErrorType.SUCCESS)
            throw new ApiException(httpResult.getCode(), httpResult.getMsg());

        // RxJava 2 rejects null items, so missing data gives a stream that completes with no item
        // instead.
        if (httpResult.getData() != null) {
            return Flowable.just(httpResult.getData());
        } else {
            return Flowable.empty();
        }
    }
}
