/*
 * Reads the biometric authentication flag from properties and sets it to false on every call where
 * the key is absent.
 */
package com.selnotro.atwork.infrastructure.support

import java.util.Properties

class BiometricConfig : BaseFlag() {

    var biometricAuthEnabled = false
        private set

    fun readProperties(pro: Properties) {
        biometricAuthEnabled = pro.getProperty("W6SBUGFIX_CONFIG_COMPATIBILITY_APP_DB_COLUMN_BIOMETRIC_AUTHENTICATION")?.toBoolean() ?: false
    }
}
