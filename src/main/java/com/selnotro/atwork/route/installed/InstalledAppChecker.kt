/*
 * Answers whether a package name appears in the installed-app list that AtworkApplicationLike
 * provides.
 */
package com.selnotro.atwork.route.installed

import android.content.Context
import android.text.TextUtils
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.infrastructure.utils.CollectionUtil

object InstalledAppChecker {

    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean {
        try {
            val listOtherInstalledApps = AtworkApplicationLike.getInstalledApps()
            // An empty list or empty name counts as not installed.
            if (CollectionUtil.isEmpty(listOtherInstalledApps) || TextUtils.isEmpty(packageName)) {
                return false
            }

            return listOtherInstalledApps.contains(packageName)

        } catch (e: Exception) {
            // Any exception is only logged, and the method then returns false, the same as "not
            // installed".
            e.printStackTrace()
        }

        return false
    }


}
