/*
 * Decides whether a list row's biometric-protection badge is shown for a session, search result or
 * app. bindContactBadge stamps the ImageView with a fresh random tag, and every path ends in
 * applyBadgeVisibility. That method ignores the result once the view's tag has changed, so late
 * results never touch a row that was rebound. App-type sessions look up the app in AppCache first
 * and fall back to an AppManager query, whose callback may arrive later.
 */
package com.selnotro.atwork.biometric.ui

import android.view.View
import android.widget.ImageView
import com.velbevan.cache.AppCache
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.manager.AppManager
import com.selnotro.atwork.modules.search.model.SearchMessageItem
import java.util.UUID

private fun resolveSessionBadge(view: ImageView, tag: String, session: Session?) {
    if (null == session) {
        applyBadgeVisibility(view, tag, null)
        return
    }

    if (session.isAppType()) {
        //过滤应用被保护相关 功能
        val item: App? = AppCache.getInstance().getApp(session.identifier)
        if (null != item) {
            applyBadgeVisibility(view, tag, item)
        } else {
            // The badge stays hidden while the query runs. A failed query leaves it hidden, and a
            // successful one decides from the returned app.
            applyBadgeVisibility(view, tag, null)

            AppManager.getInstance().queryApp(BaseApplicationLike.baseContext, session.identifier, session.orgId, object : AppManager.GetAppFromMultiListener {
                override fun networkFail(code: Int, errorMsg: String) {
                    applyBadgeVisibility(view, tag, null)
                }

                override fun onSuccess(app: App) {
                    applyBadgeVisibility(view, tag, app)
                }
            })
        }
    } else {
        applyBadgeVisibility(view, tag, null)
    }
}

private fun applyBadgeVisibility(view: ImageView, tag: String, app: App?) {
    // the view may have been bound to another item in the meantime
    if (tag != view.tag) return

    if (app == null) {
        view.visibility = View.GONE
        return
    }

    if (shouldShowBadge(app)) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

fun bindContactBadge(ivBioAuthProtected: ImageView, contact: ShowListItem) {
    val tag = UUID.randomUUID().toString()
    // The tag is set before any lookup starts, which lets applyBadgeVisibility drop callbacks left
    // over from an earlier bind of this view.
    ivBioAuthProtected.tag = tag
    if (contact is Session) {
        resolveSessionBadge(ivBioAuthProtected, tag, contact)
    } else if (contact is SearchMessageItem) {
        val session = contact.session
        resolveSessionBadge(ivBioAuthProtected, tag, session)
    } else if (contact is App) {
        applyBadgeVisibility(ivBioAuthProtected, tag, contact)
    } else {
        applyBadgeVisibility(ivBioAuthProtected, tag, null)
    }
}

/**
 * The badge shows only when the global biometric setting is enabled and the app itself is marked
 * protected.
 */
fun shouldShowBadge(app: App): Boolean {
    if (!AppConstants.biometricAuthenticationSetting.isEnabled()) {
        return false
    }

    if (app.isBiometricAuthenticationProtected()) {
        return true
    }

    return false
}
