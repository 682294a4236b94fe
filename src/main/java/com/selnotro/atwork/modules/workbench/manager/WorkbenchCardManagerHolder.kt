package com.selnotro.atwork.modules.workbench.manager

import android.os.AsyncTask
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.util.JsonUtil
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchQueryListContentResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchQueryResponse
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.advertisement.AdvertisementConfig
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCardType
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListContent
import com.selnotro.atwork.infrastructure.model.workbench.query.WorkbenchQueryResult
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.utils.ImageCacheHelper
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Fetches the workbench cards' content from the server.
 */
class WorkbenchCardManagerHolder {

    /**
     * Downloads, off the main thread, the pictures of the advertisements the current
     * organisation's banner lacks on this device.
     */
    fun checkBannerMediaDownloadSilently(configs: List<AdvertisementConfig>) {
        val context = BaseApplicationLike.baseContext
        val orgCode = AppSettings2.getInstance().getCurrentOrgCode(context)
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            for (config in configs) {
                val path = config.getMediaPath(context, orgCode)
                if (config.mMediaId.isNullOrEmpty() || File(path).exists()) {
                    continue
                }
                File(path).parentFile?.mkdirs()
                MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(config.mMediaId, ImageCacheHelper.getMediaUrl(config.mMediaId), { _, _ -> }, path, false)
            }
        }
    }

    companion object {

        @JvmStatic
        val instance = WorkbenchCardManagerHolder()

        /**
         * Fetches the organisation's workbench off the main thread, and when it has a banner card
         * the organisation's banner advertisements; on the main thread the listener gets both
         * (null on failure).
         */
        @JvmStatic
        fun queryWorkbenchRemote(orgCode: String, listener: (WorkbenchQueryResult?, List<AdvertisementConfig>?) -> Unit) {
            val context = BaseApplicationLike.baseContext
            val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
            val url = String.format(UrlConstantManager.getInstance().workbench, orgCode, accessToken)
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                val response = HttpClient.getInstance().get(url)
                val result = if (response.isSuccess) JsonUtil.fromJson(response.requestTag, WorkbenchQueryResponse::class.java)?.getResult() else null
                var advertisements: List<AdvertisementConfig>? = null
                if (true == result?.cards?.any { WorkbenchCardType.BANNER == WorkbenchCardType.parse(it.type) }) {
                    val adResponse = HttpClient.getInstance().get(String.format(UrlConstantManager.getInstance().advertisements, orgCode, WorkbenchCardType.BANNER.name, accessToken))
                    if (adResponse.isSuccess) {
                        advertisements = JsonUtil.fromJson(adResponse.requestTag, AdvertisementsResponse::class.java)?.result
                    }
                }
                BaseApplicationLike.runOnMainThread { listener(result, advertisements) }
            }
        }

        /**
         * Fetches a list card's rows off the main thread; on the main thread the card is marked
         * loaded and the listener gets the card's id with the content (null on failure). Returns whether a fetch started:
         * cards of other kinds have no remote rows.
         */
        @JvmStatic
        fun refreshContentRemote(card: WorkbenchCard, listener: (Long, Any?) -> Unit): Boolean {
            if (WorkbenchCardType.LIST_0 != card.type && WorkbenchCardType.LIST_1 != card.type) {
                return false
            }
            val context = BaseApplicationLike.baseContext
            val url = String.format(UrlConstantManager.getInstance().workbenchCardContent, card.orgCode, card.id,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context))
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                val response = HttpClient.getInstance().get(url)
                var content: WorkbenchListContent? = null
                if (response.isSuccess) {
                    JsonUtil.fromJson(response.requestTag, WorkbenchQueryListContentResponse::class.java)?.getResult()?.let {
                        content = WorkbenchListContent(it.getItems())
                    }
                }
                BaseApplicationLike.runOnMainThread {
                    card.isLoading = false
                    listener(card.id, content)
                }
            }
            return true
        }
    }

    /** The banner advertisements' answer. */
    private class AdvertisementsResponse(@SerializedName("result") val result: List<AdvertisementConfig>? = null)
}
