/*
 * Wraps a Kotlin lambda as a Runnable, discarding its result.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

internal class InvokeRunnable(private val action: () -> Any?) : Runnable {
    override fun run() { action() }
}
