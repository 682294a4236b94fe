/*
 * Declares what a biometric-protected item exposes: its current protect tag, its set of protect
 * tags, and a command entry point that takes a two-argument Kotlin completion callback.
 */
package com.selnotro.atwork.infrastructure.model.biometricAuthentication;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface IBiometricAuthenticationProtected {

     ///
     /// get current protect tag

     BiometricAuthenticationProtectItemType getBiometricAuthenticationProtectItemTag();

     ///
     /// get current protect tags

     BiometricAuthenticationProtectItemType[] getBiometricAuthenticationProtectTags();

     boolean commandProtected(Function2<? super String, ? super Boolean, Unit> finishCallback);
}
