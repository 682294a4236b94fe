/*
 * Synchronous calls to the face login endpoints; each returns the NetResponse with its body parsed
 * into a result model. Every method fills a URL template from UrlConstantManager with
 * String.format, sends the request through HttpClient and passes the response to
 * attachResponseClass. The calls block until HttpClient returns, and FaceBioAuthService runs
 * isFaceBioAuthOpen inside an AsyncTask's background step.
 */
package com.selnotro.atwork.api.sdk.facebio.service

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.faceBio.responseModel.IsFaceBioAuthResult
import com.selnotro.atwork.api.sdk.faceBio.responseModel.SetFaceBioFilmResult
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.api.sdk.net.NetResponse
import com.selnotro.atwork.api.sdk.util.JsonUtil
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AppConstants

object FaceBioRequestService{

    //设置或上传人脸相关数据
    fun setFaceBioFilm(context: Context, params: String): NetResponse {
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val userId = LoginUserInfo.getInstance().getLoginUserId(context)
        // The template's placeholders take the user id first and then the access token;
        // enableFaceId and disableFaceId use the same order.
        val url: String = String.format(UrlConstantManager.getInstance().setFaceBioFilmUrl(), userId, accessToken)

        val httpResult = HttpClient.getInstance().post(url, params)
        return attachResponseClass(httpResult, SetFaceBioFilmResult::class.java)
    }

    //检查用户是否开启人脸识别
    fun isFaceBioAuthOpen(username: String): NetResponse {
        // Uses no login session: the URL is built from the app id, the username and the domain, in
        // that order.
        val url: String = String.format(UrlConstantManager.getInstance().isFaceBioAuthOpenUrl, AppConstants.appId, username, AppConstants.domain)

        val httpResult = HttpClient.getInstance().get(url)
        return attachResponseClass(httpResult, IsFaceBioAuthResult::class.java)
    }


    //开启人脸识别
    fun enableFaceId(context: Context,params: String) : NetResponse{
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val userId = LoginUserInfo.getInstance().getLoginUserId(context)
        val url: String = String.format(UrlConstantManager.getInstance().enableFaceIdAuthUrl(), userId, accessToken)

        val httpResult = HttpClient.getInstance().post(url, params)
        return attachResponseClass(httpResult, BasicResponseJSON::class.java)
    }

    //关闭人脸识别
    fun disableFaceId(context: Context,params: String) : NetResponse{
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val userId = LoginUserInfo.getInstance().getLoginUserId(context)
        val url: String = String.format(UrlConstantManager.getInstance().disableFaceIdAuthUrl(), userId, accessToken)

        val httpResult = HttpClient.getInstance().post(url, params)
        return attachResponseClass(httpResult, BasicResponseJSON::class.java)
    }

    /**
     * Only a successful response gets its requestTag parsed into clz and stored as responseJson. A
     * failed one comes back untouched, so its responseJson stays as it was.
     */
    private fun attachResponseClass(httpResult: NetResponse, clz: Class<out BasicResponseJSON?>): NetResponse {
        if (httpResult.isSuccess) {
            httpResult.setResponseJson(JsonUtil.fromJson(httpResult.requestTag, clz))
        }
        return httpResult
    }
}
