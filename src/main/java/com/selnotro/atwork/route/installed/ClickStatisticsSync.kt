/*
 * Uploads the stored APP click counts to one organization's statistics URL. sync reads and records
 * the last start time per org code under a lock on lastSyncTimes. It then posts a body shaped as
 * {"clicks":[{"app_id","count"}]}, built from ClickStatisticsRepository on DbExecutor, together
 * with the user's access token.
 */
package com.selnotro.atwork.route.installed

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiUrls
import com.selnotro.atwork.api.sdk.net.HttpClient
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.clickStatistics.Type
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.db.service.repository.ClickStatisticsRepository
import thread.pool.DbExecutor

/**
 * Sends the stored app click counts of an organization to the server, at most once in
 * SYNC_INTERVAL unless forced.
 */
object ClickStatisticsSync {

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private const val SYNC_INTERVAL = 5 * 60 * 1000L

    private val lastSyncTimes = HashMap<String, Long>()

    @JvmStatic
    fun sync() {
        sync(AppSettings2.getInstance().getCurrentOrgCode(BaseApplicationLike.baseContext), false)
    }

    @JvmStatic
    fun sync(orgCode: String?, force: Boolean) {
        if (orgCode.isNullOrEmpty()) return
        val now = System.currentTimeMillis()
        synchronized(lastSyncTimes) {
            val last = lastSyncTimes[orgCode]
            // For example, a call 200000 ms after the last one returns here unless forced. The
            // time is stored before the upload runs, so a failed post still holds off the next one
            // for the full interval.
            if (!force && last != null && now - last < SYNC_INTERVAL) return
            lastSyncTimes[orgCode] = now
        }
        DbExecutor.getInstance().execute {
            val clicks = JsonArray()
            for (event in ClickStatisticsRepository.getInstance().getStatistics(Type.APP)) {
                clicks.add(JsonObject().apply {
                    addProperty("app_id", event.id)
                    addProperty("count", event.count)
                })
            }
            val context = BaseApplicationLike.baseContext
            // The URL template takes the org code first and the access token second.
            val url = String.format(ApiUrls.getInstance().appClickStatisticsUrl, orgCode, LoginUserInfo.getInstance().getLoginUserAccessToken(context))
            HttpClient.getInstance().post(url, JsonObject().apply { add("clicks", clicks) }.toString())
        }
    }
}
