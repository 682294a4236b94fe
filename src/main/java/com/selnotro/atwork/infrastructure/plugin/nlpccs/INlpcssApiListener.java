/*
 * Generic callback that receives either a typed success value or an ApiError.
 */
package com.selnotro.atwork.infrastructure.plugin.nlpccs;

import com.selnotro.atwork.infrastructure.model.nlpcss.ApiError;

public interface INlpcssApiListener<T> {
    void onSuccess(T data);
    void onError(ApiError error);
}
