/*
 * Calls two advertisement endpoints: each reads the user's access token, formats a URL from
 * UrlConstantManager, sends it through HttpClient and, on success only, parses the body into
 * responseJson of the returned NetResponse.
 */
package com.selnotro.atwork.api.sdk.advertisement

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.advertisement.model.response.GetAdvertisesListResponse
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.api.sdk.net.NetResponse
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementEvent
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

object AdvertisementApi {

    /**
     * 获取广告位图片详情
     */
    fun getAdvertises(context: Context, orgCode: String, kind: String): NetResponse {
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)

        // Placeholders are filled in the order orgCode, kind, accessToken, so the URL template
        // must expect them in that order.
        val url = String.format(UrlConstantManager.getInstance().advertisements, orgCode, kind, accessToken)
        val httpResult = HttpClient.getInstance().get(url)

        // apply changes and returns the same NetResponse; on failure responseJson keeps whatever
        // HttpClient left there.
        return httpResult.apply {
            if (httpResult.isSuccess) {
                responseJson = JsonUtil.fromJson(httpResult.requestTag, GetAdvertisesListResponse::class.java)
            }
        }
    }

    /**
     * 上传用户操作广告事件
     */
    fun postAdvertisementsEvent(context: Context, event: AdvertisementEvent): NetResponse {
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)

        val url = String.format(UrlConstantManager.getInstance().postAdvertisementsEvent(), accessToken)
        // Serialized with AdvertisementEvent's own Gson rather than JsonUtil, so that instance's
        // settings decide the posted JSON.
        val params = AdvertisementEvent.getGson().toJson(event)
        val httpResult = HttpClient.getInstance().post(url, params)

        return httpResult.apply {
            if (httpResult.isSuccess) {
                responseJson = JsonUtil.fromJson(httpResult.requestTag, BasicResponseJSON::class.java)
            }
        }
    }
}
