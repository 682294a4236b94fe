/*
 * Holds a share request parsed from JSON and answers which kind of share it is and which URL to
 * use.
 */
package com.selnotro.atwork.cordova.plugin.model

import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.manager.share.model.WxShareType
import com.google.gson.annotations.SerializedName

class WxShareRequest(@SerializedName("app_id") val appId: String? = null,
                     @SerializedName("title") val title: String? = null,
                     @SerializedName("url") private val url: String? = null,
                     @SerializedName("description") val description: String? = null,
                     @SerializedName("thumb") private val thumb: String? = null,
                     @SerializedName("scene") val scene: Int = 0,
                     @SerializedName("type") private val type: String? = null,
                     @SerializedName("data") val data: WxShareData? = null
) {

    fun getThumb(): String? = thumb

    /**
     * The comparison ignores case, so "image" matches, and a null type gives false.
     */
    fun isImageType(): Boolean = WxShareType.IMAGE.toString().equals(this.type, ignoreCase = true)

    class WxShareData(@SerializedName("url") val url: String? = null, @SerializedName("image") val image: String? = null)

    fun isWebPageType(): Boolean {
        // A type that StringUtils.isBlank accepts counts as a web page; otherwise it must match
        // WEBPAGE, ignoring case.
        return if (StringUtils.isBlank(this.type)) {
            true
        } else WxShareType.WEBPAGE.toString().equals(this.type, ignoreCase = true)
    }

    /**
     * The nested data.url wins over the top-level url. For example, {"url":"a","data":{"url":"b"}}
     * gives "b", and without data.url the result falls back to "a", which may be null.
     */
    fun getShareUrl(): String? {
        if (null != this.data) {
            if (null != this.data.url) {
                return this.data.url
            }
        }

        return this.url
    }
}
