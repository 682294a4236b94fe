/*
 * Runs the app's core startup work, then an optional developer toolkit. action calls initCore,
 * which runs one labelled actionChild block in a fixed order. That block installs a crash handler,
 * loads native database libraries and the BeeWorks config, and caches pixel sizes. It then sets up
 * paths, error logs and optional Stetho, followed by config, ads, notifications, lifecycle
 * callbacks, Tingyun, Zebra and app status. Some steps read state that an earlier step set up, so
 * their order matters. The task declares that it needs no privacy check, blocks both application
 * and splash init, and has the highest Int priority.
 */
package com.selnotro.atwork.modules.init.tasks

import android.app.Application
import android.content.Context
import android.text.TextUtils
import app.init.AppInitializer
import com.selnotro.atwork.crash.CrashHandler
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.testapi.DevSettingPreferences
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.infrastructure.utils.AppPathConfig
import com.selnotro.atwork.infrastructure.utils.DensityUtils
import com.selnotro.atwork.infrastructure.utils.ErrorLogUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptManager
import com.selnotro.atwork.listener.AppLifecycleCallbacks
import com.selnotro.atwork.manager.AppStatusManager
import com.selnotro.atwork.manager.BaseNotificationManager
import com.selnotro.atwork.manager.ConfigManager
import com.selnotro.atwork.modules.advertisement.manager.AdvertisementManager
import com.selnotro.atwork.modules.init.IInitTask
import com.selnotro.atwork.modules.monitor.tingyun.TingyunManager
import com.selnotro.atwork.modules.zebra.manager.ZebraManager
import com.selnotro.atwork.services.support.ServiceSupportInitializer
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.db.DatabaseWrapper

class CoreInitTask : IInitTask {
    override var needCheckPrivacyPolicy: Boolean = false

    override var name: String = "DefaultNoNeedCheckPrivacyPolicyTask"

    override var blockApplicationInit: Boolean = true

    override var blockSplashInit: Boolean = true

    override var priority: Int = Int.MAX_VALUE

    /**
     * Only an Application context gets the toolkit; any other Context skips it without error.
     */
    private fun initDoraemon(context: Context) {
        (context as? Application)?.let {
            actionChild(context, "doraemonKit") {
                //开关
                if (DevSettingPreferences.isDoraemonKitEnabled(context)) {
                    AppInitializer.init(it);
                }
            }
        }
    }

    private fun initCore(context: Context) {
        actionChild(context, "other") {
            // This comes first so that any uncaught exception thrown by the later steps reaches
            // CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
            LogUtil.setDebugMode(BaseApplicationLike.sIsDebug)
            DatabaseWrapper.loadLibraries(context)
            // BeeWorks must be set up before initTingyun runs, because initTingyun reads
            // BeeWorksManager's config.
            BeeWorksManager.getInstance().init(context)


            // Caches the pixel values of 10dp and 8dp once, so later code can read fields instead
            // of converting each time.
            DensityUtils.dp10Px = DensityUtils.dpToPx(context, 10f)
            DensityUtils.dp8Px = DensityUtils.dpToPx(context, 8f)

            ServiceSupportInitializer.init(context)

            AppPathConfig.getInstance().init(context)

            ImageCacheHelper.init(context)

            // AppPathConfig is set up two lines above because logPath is read from it here.
            ErrorLogUtil.init(AppPathConfig.getInstance().logPath)

            initStetho(context)

            ConfigManager.getInstance().init(context)

            val advertisementId = AppSettings2.getInstance().getAdvertisementId(context)
            // TextUtils.isEmpty is true for both null and "", so ads start only when a stored id
            // exists.
            if (!TextUtils.isEmpty(advertisementId)) {
                AdvertisementManager.getInstance().init(context, advertisementId)
            }

            BaseNotificationManager.init(context)

            (context as? Application)?.apply {
                registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
            }

            initTingyun(context)

            ZebraManager.init(context)

            AppStatusManager.start()
            EncryptManager.getInstance().encryptKey = AppConstants.ENCRYPT_KEY.value
        }
    }

    /**
     * Starts Tingyun only when the BeeWorks config has a Tingyun section that is enabled and has a
     * non-blank appKey. If any of these checks fails, the method returns and nothing is started.
     */
    private fun initTingyun(mContext: Context) {
        if (BeeWorksManager.getInstance().config.beeWorksTinYun == null) {
            return
        }

        if (!BeeWorksManager.getInstance().config.beeWorksTinYun.enalbed) {
            return
        }

        if (StringUtils.isBlank(BeeWorksManager.getInstance().config.beeWorksTinYun.appKey)) {
            return
        }

        // The key is logged as *** and only the enabled flag is printed.
        LogUtil.debug("tingyun key -> ***  enable -> ${BeeWorksManager.getInstance().config.beeWorksTinYun.enalbed}")

        val tingyunKey = BeeWorksManager.getInstance().config.beeWorksTinYun.appKey

        /*
         * init tindyun
         */
        TingyunManager.setLicenseKey(tingyunKey)
        // The license key and location option are set before start is called.
        TingyunManager.withLocationServiceEnabled(true)
        TingyunManager.start(mContext)
    }

    override fun action(context: Context) {
        LogUtil.log("\n[应用启动] run DefaultNoNeedCheckPrivacyPolicyTask\n")

        // initCore runs before initDoraemon, so crash handling and logging are in place before the
        // toolkit starts.
        initCore(context)
        initDoraemon(context)
        LogUtil.log("\n[应用启动] done run DefaultNoNeedCheckPrivacyPolicyTask\n")
    }

    fun initStetho(context: Context) {
        // Stetho is loaded by reflection, so there is no compile-time dependency on it. If the
        // class is missing, the exception is caught, printed and startup goes on. The method is
        // static, so it is invoked with a null receiver.
        if (AppConstants.STETHO_TOGGLE.isEnabled) {
            try {
                val stethoClazz = Class.forName("com.facebook.stetho.Stetho")
                val initializeWithDefaultsM = stethoClazz.getDeclaredMethod("initializeWithDefaults", Context::class.java)
                initializeWithDefaultsM.invoke(null, context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
