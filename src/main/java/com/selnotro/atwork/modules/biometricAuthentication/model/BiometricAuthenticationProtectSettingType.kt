/*
 * Maps the protect setting to integer codes and back, and any code other than 0 or 1 decodes to
 * UNKNOWN.
 */
package com.selnotro.atwork.modules.biometricAuthentication.model

enum class BiometricAuthenticationProtectSettingType {

    NONE {override fun intValue() = 0},
    START_CLIENT {override fun intValue() = 1},
    UNKNOWN {override fun intValue() = -1};

    abstract fun intValue(): Int

    companion object {
        /**
         * UNKNOWN encodes to -1, so fromValue(-1) also returns UNKNOWN.
         */
        fun fromValue(value: Int) = when (value) {
            0 -> NONE
            1 -> START_CLIENT
            else -> UNKNOWN
        }
    }
}
