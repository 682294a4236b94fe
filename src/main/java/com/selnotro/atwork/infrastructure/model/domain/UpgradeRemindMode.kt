/*
 * Maps a remind-mode string to an enum case ignoring case, so "once" gives ONCE; any unrecognized
 * text, such as "daily", falls back to REPEATED.
 */
package com.selnotro.atwork.infrastructure.model.domain

/**
 * 应用升级提醒模式
 */
enum class UpgradeRemindMode {
    NEVER, ONCE, REPEATED;

    companion object {
        fun fromString(upgradeRemindMode: String): UpgradeRemindMode {
            return when(upgradeRemindMode.uppercase()) {
                "NEVER" -> NEVER
                "ONCE" -> ONCE
                "REPEATED" -> REPEATED
                else -> REPEATED
            }
        }
    }
}
