/*
 * Process-wide list of ActivityInfo entries matched by id. addOrUpdate appends unknown ids or
 * copies tags and from onto the last match. removeById removes that last match and returns false
 * when none exists.
 */
package com.selnotro.atwork.modules.route.manager

import com.selnotro.atwork.infrastructure.action.ActivityInfo

object RouteInfoRegistry {
    private val updateInfos: ArrayList<ActivityInfo> = arrayListOf()

    /**
     * Returns the backing list itself, so edits by callers change the registry.
     */
    fun getUpdateInfos(): ArrayList<ActivityInfo> {
        return updateInfos
    }

    fun removeById(id: Int): Boolean? {
        val item = updateInfos.lastOrNull { it.id == id } ?: return false
        return updateInfos.remove(item)
    }

    fun addOrUpdate(updateInfo: ActivityInfo) {
        val item = updateInfos.lastOrNull { it.id == updateInfo.id }
        if (item == null) {
            updateInfos.add(updateInfo)
        } else {
            item.tags = updateInfo.tags
            item.from = updateInfo.from
        }
    }
}
