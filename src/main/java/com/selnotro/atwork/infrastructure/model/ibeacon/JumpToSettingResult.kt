package com.selnotro.atwork.infrastructure.model.ibeacon

/** Which settings screen to open; an empty target opens the default one. */
class JumpToSettingResult {
    var target: String? = null
}
