/*
 * Maps a layout string to a shortcut card type.
 */
package com.selnotro.atwork.infrastructure.model.workbench

enum class WorkbenchShortcut1CardType {
    TYPE_1_4,
    TYPE_2_4;

    companion object {
        fun fromValue(type: String): WorkbenchShortcut1CardType {
            // Matching is exact; any other string, e.g. "3_4", yields TYPE_2_4.
            return when (type) {
                "1_4" -> TYPE_1_4
                "2_4" -> TYPE_2_4
                else -> TYPE_2_4
            }
        }
    }
}
