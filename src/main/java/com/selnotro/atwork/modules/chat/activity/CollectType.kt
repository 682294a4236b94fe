package com.selnotro.atwork.modules.chat.activity

/**
 * Which sessions a SessionsCollectActivity gathers: ANNOUNCE_APP, the sessions of the apps whose
 * ANNOUNCE_APP setting is on (see AppSessionSync).
 */
enum class CollectType {
    ANNOUNCE_APP
}
