package com.velbevan.workplus.nlpccs.utils

import com.jalvevia.cclib.repository.remote.exception.ApiException
import java.io.IOException

/** The text shown for a failed CTID service call. */
object ExceptionMessages {
    fun getMessage(throwable: Throwable): String = when (throwable) {
        is ApiException -> throwable.message ?: "服务异常(${throwable.code})"
        is IOException -> "网络异常，请稍后重试"
        else -> throwable.message ?: "未知错误"
    }
}
