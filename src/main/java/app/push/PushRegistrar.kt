/*
 * Turns on vendor push for the handset the app runs on. register calls the Huawei, Xiaomi and
 * Meizu steps in turn, and each returns early unless its own brand check passes. On other devices
 * the call has no effect.
 */
package app.push

import android.app.Application
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.infrastructure.utils.DeviceBrandUtils
import com.huawei.hms.push.HmsMessaging
import com.meizu.cloud.pushsdk.PushManager
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.xiaomi.mipush.sdk.MiPushClient

class PushRegistrar {
    private fun enableHms(application: Application) {
        if (!DeviceBrandUtils.isHuawei()) return
        val hmsMessaging = HmsMessaging.getInstance(application)
        // For Huawei, turning on auto-init is the whole step; no explicit register call is made.
        hmsMessaging.isAutoInitEnabled = true
    }

    private fun enableXiaomi(application: Application) {
        if (!DeviceBrandUtils.isXiaomi()) return
        MiPushClient.registerPush(application, AppConstants.xiaomiPushAppId, AppConstants.xiaomiPushAppKey)
    }

    private fun enableMeizu(application: Application) {
        // Meizu is detected through the Meizu SDK's own check, unlike the other two brands.
        if (!MzSystemUtils.isBrandMeizu(application)) return
        PushManager.register(application, AppConstants.meizuPushAppId, AppConstants.meizuPushAppKey)
    }

    fun register(application: Application) {
        enableHms(application)
        enableXiaomi(application)
        enableMeizu(application)
    }

    /**
     * Callers share this one instance through the static accessor.
     */
    companion object {
        @JvmStatic
        val instance = PushRegistrar()
    }
}
