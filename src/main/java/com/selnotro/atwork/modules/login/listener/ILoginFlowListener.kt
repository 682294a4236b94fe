package com.selnotro.atwork.modules.login.listener

/**
 * Implemented by the screens of the login flow, where biometric protection does not apply yet.
 */
interface ILoginFlowListener {

    fun isInLoginFlow(): Boolean
}
