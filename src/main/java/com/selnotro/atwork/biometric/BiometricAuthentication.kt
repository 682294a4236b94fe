/*
 * Reads and writes the biometric protection state kept in AppSettings2, and a FORCE domain setting
 * from DomainSettingsManager overrides the user's choices. Per-item protection is a bit mask.
 * getProtectFlags reads it, isItemProtected tests one item's bits, and enableProtect and
 * disableProtect change those bits and write the whole mask back. The fingerprint helpers each
 * build and init a fresh FingerprintIdentify before asking about it.
 */
package com.selnotro.atwork.biometric

import android.content.Context
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.model.domain.CommonUsingSetting
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify

fun getProtectFlags(context: Context): Int {
    return AppSettings2.getInstance().getBiometricAuthenticationProtectItems(context, BiometricAuthenticationProtectItemType.getAllItem())
}

/**
 * A FORCE domain setting wins and yields START_CLIENT. Otherwise the stored value is parsed, and
 * UNKNOWN is returned as NONE, so callers never get UNKNOWN.
 */
fun getProtectSettingType(): BiometricAuthenticationProtectSettingType {
    if (CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().getBiometricAuthenticationSetting()) {
        return BiometricAuthenticationProtectSettingType.START_CLIENT
    }
    return BiometricAuthenticationProtectSettingType.fromValue(AppSettings2.getInstance().getBiometricAuthenticationProtectSetting(BaseApplicationLike.baseContext)).let {
        if (BiometricAuthenticationProtectSettingType.UNKNOWN == it) {
            return@let BiometricAuthenticationProtectSettingType.NONE
        }

        return@let it
    }
}

fun isItemProtected(type: BiometricAuthenticationProtectItemType): Boolean {
    if (CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().getBiometricAuthenticationSetting()) return true
    val context = BaseApplicationLike.baseContext
    val flags = getProtectFlags(context)
    // Every bit of the item's value must be set. With flags 5 and an item value of 4, 5 and 4
    // gives 4, so the item is protected. With flags 1 it gives 0.
    return (flags and type.intValue()) == type.intValue()
}

fun isBiometricAvailable(): Boolean {
    val context = BaseApplicationLike.baseContext

    if (AppSettings2.getInstance().isBiometricAuthenticationEnabled(context)) {
        return true
    }

    if (AppSettings2.getInstance().isFingerprintAuthenticationEnabled(context)) {
        return true
    }

    return false
}

fun isFingerprintHardwareAvailable(): Boolean {
    val helper = FingerprintIdentify(BaseApplicationLike.baseContext)
    helper.init()
    return helper.isHardwareEnable()
}

fun hasEnrolledFingerprints(): Boolean {
    val helper = FingerprintIdentify(BaseApplicationLike.baseContext)
    helper.init()
    return helper.isRegisteredFingerprint()
}

/**
 * Needs the fingerprint setting on and hasEnrolledFingerprints to report true. The biometric
 * setting plays no part here.
 */
fun isFingerprintProtectionUsable(): Boolean {
    val context = BaseApplicationLike.baseContext

    if (AppSettings2.getInstance().isFingerprintAuthenticationEnabled(context)) {
        return hasEnrolledFingerprints()
    }

    return false
}

fun enableProtect(type: BiometricAuthenticationProtectItemType) {
    val context = BaseApplicationLike.baseContext
    val currFlags = getProtectFlags(context)

    // Other items' bits are kept. Flags 1 with an item value of 4 become 5.
    val newFlags = currFlags or type.intValue()
    AppSettings2.getInstance().setBiometricAuthenticationProtectItems(context, newFlags)
}

fun disableProtect(type: BiometricAuthenticationProtectItemType) {
    val context = BaseApplicationLike.baseContext
    val currFlags = getProtectFlags(context)

    // inv() clears only this item's bits. Flags 5 with an item value of 4 become 5 and -5, which
    // is 1.
    val newFlags = currFlags and type.intValue().inv()
    AppSettings2.getInstance().setBiometricAuthenticationProtectItems(context, newFlags)
}
