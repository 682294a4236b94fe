/*
 * Request body that Gson serializes with a key_info list of any element type, a mode and a user
 * id. Defaults are an empty list, mode -1 and an empty user id, though userId also accepts null.
 */
package com.selnotro.atwork.infrastructure.model.devicekey

import com.google.gson.annotations.SerializedName

class KeyInfoRequest(@SerializedName("key_info")
                            private val keyInfoList: List<Any> = emptyList()
                            ,
                            @SerializedName("mode")
                            private val mode: Int = -1
                            ,
                            @SerializedName("user_id")
                            private val userId: String? = ""
)
