package com.selnotro.atwork.modules.group.module

/**
 * How picked messages reach the chosen sessions: SEND posts them as new messages, FORWARD
 * forwards them as they are. The name is parcelled, so the constants keep their names.
 */
enum class TransferMessageMode {
    SEND, FORWARD
}
