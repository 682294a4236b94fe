/*
 * Maps a header button string, ignoring case, to a button type.
 */
package com.selnotro.atwork.infrastructure.model.workbench

enum class WorkbenchCardHeaderButtonType {
    TEXT,
    ICON;

    companion object {
        fun fromValue(value: String?): WorkbenchCardHeaderButtonType {
            // Only "text_link" in any case yields TEXT; null or unknown values fall back to ICON.
            return when(value?.uppercase()) {
                "ICON" -> ICON
                "TEXT_LINK" -> TEXT
                else -> ICON
            }
        }
    }
}
