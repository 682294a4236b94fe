/*
 * Adapts InitListener to a Kotlin lambda by passing the init code straight through.
 */
package com.selnotro.atwork.modules.common.fragment

import com.iflytek.cloud.InitListener

class InitCallbackAdapter(private val callback: (Int) -> Unit) : InitListener {
    override fun onInit(code: Int) {
        callback(code)
    }

}
