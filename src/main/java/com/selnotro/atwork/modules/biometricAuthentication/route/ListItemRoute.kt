/*
 * Holds a fixed Intent to launch and, when ActivityInfo is set, adds its tags to that Intent
 * before the base start runs.
 */
package com.selnotro.atwork.modules.biometricAuthentication.route

import android.content.Context
import android.content.Intent

import com.selnotro.atwork.infrastructure.action.ActivityInfo
import com.selnotro.atwork.infrastructure.action.RouteAction
import com.selnotro.atwork.infrastructure.model.ShowListItem

open class ListItemRoute @JvmOverloads constructor(
        val mActivityInfo: ActivityInfo? = null,
        private val intent: Intent? = null,
        val item: ShowListItem? = null,
        val isBioAuthEnabled: Boolean = false
) : RouteAction() {

    override fun buildIntent(context: Context): Intent? {
        return intent
    }

    open fun onPrepare(context: Context) {

    }

    override fun start(context: Context) {
        if (buildIntent(context) != null && mActivityInfo != null) {
            // buildIntent returns the stored intent object itself, so the extra is written onto
            // that stored intent. The cast throws unless tags is an ArrayList.
            buildIntent(context)!!.putStringArrayListExtra("activity_tags", mActivityInfo!!.tags as ArrayList<String>)
        }
        super.start(context)
    }
}
