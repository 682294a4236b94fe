/*
 * Holds voice input settings: an enabled flag, an SDK choice and optional Aliyun credentials.
 * loadFromService copies them from the BeeWorksManager third-party SDK config, and all three keep
 * their prior values when that config is null.
 */
package com.selnotro.atwork.infrastructure.support

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.beeworks.aliyun.AliyunCredentials
import com.selnotro.atwork.infrastructure.utils.EnumUtils

class VoiceTypeConfig(voiceEnabled: Boolean = false, sdk: VoiceTypeSdk = VoiceTypeSdk.UNKNOWN, settings: AliyunCredentials? = null) : BaseFlag() {

    var voiceEnabled = voiceEnabled
        private set

    var sdk = sdk
        private set

    var settings = settings
        private set


    fun loadFromService() {
        BeeWorksManager.getInstance().thirdParty.thirdPartySdkConfig?.apply {
            voiceEnabled = enabled

            // The qualifier is needed because inside apply, sdk names the service config's field.
            // The name is upper-cased before lookup, and a null result keeps the current sdk, e.g.
            // UNKNOWN.
            this@VoiceTypeConfig.sdk = EnumUtils.parseEnum(VoiceTypeSdk::class.java, sdk.uppercase()) ?: this@VoiceTypeConfig.sdk

            // aliyun is assigned as it is, so a null value clears any earlier credentials.
            this@VoiceTypeConfig.settings = aliyun
        }
    }

}
