package com.selnotro.atwork.modules.nlpccs.manger

import android.content.Context

/** What the app asks of the CTID feature beyond the plug-in: whether it is there, and its entry screen. */
interface INlpccsManger {
    fun isValid(): Boolean

    fun route(context: Context)
}
