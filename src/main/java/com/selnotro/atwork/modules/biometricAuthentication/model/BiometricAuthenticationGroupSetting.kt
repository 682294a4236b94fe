package com.selnotro.atwork.modules.biometricAuthentication.model

/**
 * The groups of the biometric authentication screen: face login, and fingerprint with gesture code.
 */
enum class BiometricAuthenticationGroupSetting {
    FACE_BIO,
    FINGER_PRINT_AND_GESTURE_CODE
}
