/*
 * Parses the "emails" JSON string into an address list and validates it.
 */
package com.selnotro.atwork.cordova.plugin.email.request

import com.selnotro.atwork.modules.chat.util.ChatUtil
import com.google.gson.annotations.SerializedName

class EmailWriteRequest(@SerializedName("emails") private val emails: String? = null) {

    fun getAddresses(): List<String>? = this.emails?.split(",")

    /**
     * A null field gives false; entries are not trimmed.
     */
    fun areAllEmailsValid() = this.getAddresses()?.all { ChatUtil.getInstance().isValidEmail(it) } ?: false
}
