package com.selnotro.atwork.infrastructure.model.workbench.content

/** What tapping a workbench row does: open a URL, open an app, or nothing. */
enum class WorkbenchContentEventType {
    URL, APP, NONE;

    companion object {
        /** Case-insensitive; anything else gives NONE. */
        @JvmStatic
        fun parse(value: String?): WorkbenchContentEventType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
