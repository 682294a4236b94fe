/*
 * Holds a storage configuration read from JSON through Gson serialized names. The getters add
 * defaults: a blank type becomes "aliyun", and a missing error-handle flag becomes true.
 */
package com.selnotro.atwork.cordova.plugin.storage

import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.annotations.SerializedName

class StorageConfig {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("client_id")
    var clientId: String? = null

    @SerializedName("username")
    var username: String? = null


    @SerializedName("w6s_error_handle")
    private var w6sErrorHandle: Boolean? = null

    fun getStorageType() = if (StringUtils.isBlank(type)) {
        "aliyun"
    } else {
        type
    }

    /**
     * A null flag means error handling is on.
     */
    fun getW6sErrorHandle() = w6sErrorHandle ?: true
}
