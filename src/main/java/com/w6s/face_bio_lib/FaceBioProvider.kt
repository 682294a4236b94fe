/*
 * Holds the provider name, serialized as "provider"; the no-argument constructor supplies a fixed
 * default.
 */
package com.w6s.face_bio_lib

import com.google.gson.annotations.SerializedName

data class FaceBioProvider(
    @SerializedName("provider")
    val provider: String
){
    constructor():this("newland")
}
