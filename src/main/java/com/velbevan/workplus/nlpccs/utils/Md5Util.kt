package com.velbevan.workplus.nlpccs.utils

import java.security.MessageDigest

/** The MD5 sign the CTID service's request headers carry. */
object Md5Util {
    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    fun getMd5String(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
