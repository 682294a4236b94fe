/*
 * Starts the third-party SDKs behind the privacy-policy check: it sets needCheckPrivacyPolicy to
 * true, blocks neither application nor splash init, and has priority 0. action calls the init
 * helpers in a fixed order, and each helper passes its setup to actionChild under its own label.
 * Some helpers first check an AppConstants flag and return without calling actionChild, and push
 * and nlpccs run only when given an Application context. initNlpccs reads the BeeWorks config that
 * CoreInitTask's initCore loads.
 */
package com.selnotro.atwork.modules.init.tasks

import android.app.Application
import android.content.Context
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.manager.face.aliyun.AliyunFaceBioManager
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.NetworkUtils
import com.selnotro.atwork.manager.TongmengStatManager
import com.selnotro.atwork.modules.init.IInitTask
import com.selnotro.atwork.modules.nlpccs.manger.NlpccsManger
import com.selnotro.translate.TranslateManager
import com.velbevan.webview.WebViewProxy
import com.velbevan.webview.WebViewSdk
import com.velbevan.workplus.amap.AmapLocationManager
import com.velbevan.workplus.amap.AmapManager
import com.iflytek.cloud.SpeechUtility
import com.tencent.bugly.crashreport.CrashReport
import com.w6s.face_bio_lib.NewLandFaceBioStrategy
import app.push.PushRegistrar

class ThirdPartySdkInitTask : IInitTask {
    override var blockApplicationInit: Boolean = false

    override var blockSplashInit: Boolean = false

    override var priority: Int = 0

    override var name: String = "DefaultNeedCheckPrivacyPolicyTask"

    override var needCheckPrivacyPolicy: Boolean = true

    /**
     * When BUGLY_CONFIG is off, the method returns before actionChild, so no bugly child step is
     * run at all.
     */
    private fun initBugly(context: Context) {
        if (!AppConstants.BUGLY_CONFIG.isEnabled) {
            return
        }

        actionChild(context, "bugly") {
            CrashReport.initCrashReport(context, "", BaseApplicationLike.sIsDebug)
            // The same debug flag drives both the init call and the development-device marking, so
            // debug builds are reported as development devices.
            CrashReport.setIsDevelopmentDevice(context, BaseApplicationLike.sIsDebug)
        }
    }

    private fun initFaceBio(context: Context) {
        actionChild(context, "人脸服务") {
            NewLandFaceBioStrategy.instance.init(context)
            AliyunFaceBioManager.init(context)
        }
    }

    private fun initLive(context: Context) {
        actionChild(context, "直播服务") {
        }
    }

    /**
     * The map manager is set up before the location manager, in the same child step.
     */
    private fun initAmap(context: Context) {
        actionChild(context, "高德定位") {
            AmapManager.getInstance().init(context)
            AmapLocationManager.getInstance().init(context)
        }
    }

    private fun initDeviceSettings(context: Context) {
        // The label names the request that AtworkApplicationLike.modifyDeviceSettings makes.
        actionChild(context, "modifyDeviceSettings 请求") {
            AtworkApplicationLike.modifyDeviceSettings()
        }
    }

    private fun initPush(context: Context) {
        (context as? Application)?.let {
            actionChild(context, "推送服务") {
                PushRegistrar.instance.register(it)
            }
        }
    }

    /** The identity (CTID) plug-in gets its service address from the BeeWorks config. */
    private fun initNlpccs(context: Context) {
        (context as? Application)?.let {
            actionChild(context, "nlpccs") {
                // The appId and baseUrl come from the nlpccs section of the loaded BeeWorks
                // config.
                val nlpccs = BeeWorksManager.getInstance().config.nlpccs
                NlpccsManger.init(it, nlpccs.appId, nlpccs.baseUrl)
            }
        }
    }

    private fun initInstalledApps(context: Context) {
        actionChild(context, "refreshSystemInstalledApps() ") {
            AtworkApplicationLike.refreshSystemInstalledApps()
        }
    }

    private fun initClickStat(context: Context) {
        actionChild(context, "腾讯埋点服务") {
        }
    }

    private fun initTextTranslate(context: Context) {
        // When text translation is off, the method returns before actionChild, so no child step is
        // recorded.
        if (!AppConstants.isTextTranslateEnabled) {
            return
        }

        actionChild(context, "文本翻译服务") {
            if (AppConstants.isTextTranslateEnabled) {
                // The SDK type is set first, and strategy is then read from the same manager and
                // initialized with the configured appKey.
                TranslateManager.getInstance().setSdkType(AppConstants.TEXT_TRANSLATE_SDK.sdkType)

                TranslateManager.getInstance().strategy
                        .init(context, AppConstants.TEXT_TRANSLATE_SDK.appKey)
            }
        }
    }

    private fun initTongmeng(context: Context) {
        actionChild(context, "友盟统计") {
            // The app id and secret come from compile-time AppConstants values, not from the
            // BeeWorks config.
            TongmengStatManager.getInstance().init(AppConstants.TONGMENG_APP_ID, AppConstants.TONGMENG_APP_SECRET)
        }
    }

    private fun initVoiceTranslate(context: Context) {
        if (!AppConstants.isVoiceTranslateEnabled) {
            return
        }

        actionChild(context, "语音翻译服务") {
            if (AppConstants.isVoiceTranslateEnabled) {
                // The SDK takes its parameters as a key=value string, here "appid=" followed by
                // the configured id.
                SpeechUtility.createUtility(context, "appid=${AppConstants.VOICE_TRANSLATE_SDK.appId}")
            }
        }
    }

    private fun initX5(context: Context) {
        actionChild(context, "x5") {
            // WebViewSdk always starts. WebViewProxy is also started only when there is no network
            // connection at launch, and it is not started later if the network comes up.
            WebViewSdk.init(context)

            if (!NetworkUtils.isNetworkConnected(context)) {
                WebViewProxy.init(context)
            }
        }
    }


    override fun action(context: Context) {
        LogUtil.log("\n[应用启动] run DefaultNeedCheckPrivacyPolicyTask\n")

        // The web view SDK starts first, then maps, stats, crash reporting and push; the
        // translation, face, live and nlpccs steps come last.
        initX5(context)

        initAmap(context)
        initTongmeng(context)
        initBugly(context)

        initPush(context)
        initClickStat(context)

        initDeviceSettings(context)

        initVoiceTranslate(context)
        initTextTranslate(context)
        initInstalledApps(context)
        initFaceBio(context)
        initLive(context)
        initNlpccs(context)

        LogUtil.log("\n[应用启动] done run DefaultNeedCheckPrivacyPolicyTask\n")
    }
}
