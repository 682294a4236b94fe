/*
 * Error payload with "code" and "message"; the constructor default and create both use code -1.
 */
package com.selnotro.atwork.cordova.plugin.model

import com.google.gson.annotations.SerializedName

open class ErrorResult(@SerializedName("code")
              var code: Int = -1,
              @SerializedName("message")
              var message: String? = null
) {
    companion object {
        @JvmStatic
        fun create(message: String?): ErrorResult = ErrorResult(-1, message)
    }
}
