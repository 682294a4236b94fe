/*
 * Records, per request id, the time it was tracked. isUntracked reports whether an id has no
 * entry, while forget and clear remove one entry or all of them.
 */
package com.selnotro.atwork.api.sdk.net

import java.util.HashMap

object RequestTracker {

    /** The tracker as Java callers name it. */
    @JvmField
    val instance = this
    private var requestTimes: HashMap<String, Long> = HashMap()

    fun track(requestId: String) {
        // Tracking the same id again overwrites its earlier time.
        requestTimes[requestId] = System.currentTimeMillis()
    }

    fun isUntracked(requestId: String): Boolean {
        return !requestTimes.containsKey(requestId)
    }

    fun clear() {
        requestTimes.clear()
    }

    fun forget(requestId: String) {
        requestTimes.remove(requestId)
    }
}
