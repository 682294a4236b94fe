package com.selnotro.atwork.modules.dev.model

/**
 * The rows of the developer settings screen.
 */
enum class DevSetting {
    DORAEMON_KIT,
    LEAK_CANARY,
    KILL_PROCESS
}
