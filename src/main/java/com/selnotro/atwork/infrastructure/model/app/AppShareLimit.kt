/*
 * Carries an app's share limit as read by Gson: strategy defaults to 0 and limit to -1 when not
 * given. getOrgId falls back to PersonalShareInfo, using the caller's Context, only when the
 * stored org_id is blank.
 */
package com.selnotro.atwork.infrastructure.model.app

import android.content.Context

import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.annotations.SerializedName

/**
 * 同一个应用最大支持分享到已存在的单聊/群聊/讨论组数量
 */
class AppShareLimit (
    @SerializedName("strategy")
    var strategy: Int = 0, // 达到上限后的处理策略

    @SerializedName("limit")
    var limit: Int = -1, // 数量上限, 默认-1

    @SerializedName("org_id")
    private var orgId: String? = null // 组织ID
) {

    /**
     * 获取该应用对应的orgID，为空时取当前组织ID
     */
    fun getOrgId(ctx: Context): String {
        return if (StringUtils.isBlank(orgId)) {
            PersonalShareInfo.getInstance().getCurrentOrg(ctx)
        } else {
            orgId!!
        }
    }
}
