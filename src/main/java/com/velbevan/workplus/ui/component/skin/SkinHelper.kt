/*
 * Gives Java callers a static SkinHelper.applySkin(activity) that forwards to
 * ComponentHelper.initActivity with false.
 */
package com.velbevan.workplus.ui.component.skin

import android.app.Activity
import com.velbevan.workplus.ui.component.common.ComponentHelper

class SkinHelper {

    companion object : ComponentHelper() {

        /**
         * 初始化换肤配置信息
         */
        @JvmStatic
        fun applySkin(activity: Activity) {
            ComponentHelper.initActivity(activity, false)
        }
    }

}
