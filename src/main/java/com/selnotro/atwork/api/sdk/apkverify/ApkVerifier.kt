/*
 * Looks up verification info for the installed package by its digest and returns the HTTP result.
 * A parsed ApkVerifyInfoResponse is attached only when the request succeeds.
 */
package com.selnotro.atwork.api.sdk.apkverify

import android.content.Context
import com.selnotro.atwork.api.sdk.ApiUrls
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.api.sdk.net.NetResponse
import com.selnotro.atwork.api.sdk.secure.model.response.ApkVerifyInfoResponse
import com.selnotro.atwork.api.sdk.util.JsonUtil
import com.selnotro.atwork.infrastructure.utils.VerifyApkUtil

object ApkVerifier {

    fun verifyApk(context: Context): NetResponse {
        val md5 = VerifyApkUtil.getApkMd5(context)
        // The digest is lowercased so the URL always carries it in one case, whatever case
        // getApkMd5 returns.
        val lowercaseMd5 = md5.lowercase()
        val url = String.format(ApiUrls.getInstance().apkVerifyInfoUrl, lowercaseMd5)
        val httpResult = HttpClient.getInstance().get(url)

        // On failure the result is returned with responseJson left as the HTTP client set it.
        if (httpResult.isSuccess) {
            httpResult.responseJson =
                JsonUtil.fromJson(httpResult.requestTag, ApkVerifyInfoResponse::class.java)
        }

        return httpResult
    }
}
