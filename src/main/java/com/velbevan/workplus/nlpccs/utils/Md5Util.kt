package com.velbevan.workplus.nlpccs.utils

import com.selnotro.atwork.infrastructure.utils.encryption.Md5Utils

/** The MD5 sign the CTID service's request headers carry. */
object Md5Util {
    /** Lower-case hex MD5 of the text (the app's Md5Utils). */
    fun getMd5String(text: String): String = Md5Utils.md5(text)
}
