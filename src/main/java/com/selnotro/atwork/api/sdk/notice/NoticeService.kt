/*
 * Fetches a notice from a URL the caller gives. On a successful response the requestTag is parsed
 * into LightNoticeData and attached as responseJson; otherwise the response is returned as it is.
 */
package com.selnotro.atwork.api.sdk.notice

import com.selnotro.atwork.api.sdk.app.model.LightNoticeData
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.api.sdk.net.NetResponse
import com.selnotro.atwork.api.sdk.util.JsonUtil

object NoticeService {

    fun fetchNotice(url: String): NetResponse {
        val httpResult = HttpClient.getInstance().get(url)
        if (httpResult.isSuccess) {
            val json = JsonUtil.fromJson(httpResult.requestTag, LightNoticeData::class.java)
            httpResult.setResponseJson(json)
        }
        return httpResult
    }

}
