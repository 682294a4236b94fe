/*
 * Exposes two email actions to the web layer: execute routes "openEmail" and "writeEmail" to
 * handlers that validate input and report rejections through the callback's error. Requests that
 * pass go through checkPermissionsThen, which asks for contacts and calendar permissions and then
 * runs a VPN check for "mail". Only that check's ojbk callback runs the deferred work: opening
 * resets the email account and starts a session, and writing hands the parsed addresses to
 * attachEmailFiles.
 */
package com.selnotro.atwork.cordova.plugin.email

import android.Manifest
import com.selnotro.atwork.api.sdk.util.JsonUtil
import com.selnotro.atwork.vpn.manager.AbstractVpnCheckListener
import com.selnotro.atwork.vpn.manager.VpnManager
import com.selnotro.atwork.cordova.plugin.email.request.EmailWriteRequest
import com.selnotro.atwork.cordova.plugin.model.ErrorResult
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.permissions.PermissionCallback
import com.selnotro.atwork.infrastructure.permissions.PermissionManager
import com.selnotro.atwork.utils.KeyboardUtil
import com.selnotro.atwork.utils.K9MailHelper
import com.selnotro.atwork.cordova.plugin.error
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

class EmailCordovaPlugin : CordovaPlugin() {

    /**
     * cordovaAction runs later, from inside the permission and VPN callbacks, so code inside it
     * cannot assume it runs on the caller's stack.
     */
    private fun checkPermissionsThen(cordovaAction : ()-> Unit){
        PermissionManager.getInstance().requestPermissions(cordova!!.activity, arrayOf(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), object : PermissionCallback {

            override fun onGranted() {
                VpnManager.checkVpnWithListener(cordova!!.activity, "mail", object : AbstractVpnCheckListener() {
                    override fun ojbk() {
                        cordovaAction.invoke()
                    }
                })
            }

            override fun onDenied(permission : String) {
                // On denial an alert for the denied permission is shown, and the action still goes
                // ahead after dismissal, but only when the dialog reports autoDismiss.
                val dialog = KeyboardUtil.createPermissionAlertDialog(BaseApplicationLike.baseContext, permission)
                dialog.setOnDismissListener {
                    if (dialog.autoDismiss) {
                        VpnManager.checkVpnWithListener(cordova!!.activity, "mail", object : AbstractVpnCheckListener() {
                            override fun ojbk() {
                                cordovaAction.invoke()
                            }
                        })
                    }
                }
                dialog.show()
            }
        })


    }

    private fun openMailApp() {
        K9MailHelper.resetEmailAccount(BaseApplicationLike.baseContext)
        K9MailHelper.openEmailSession(cordova!!.activity, false, K9MailHelper.getLocalEmailApp(BaseApplicationLike.baseContext))
    }

    private fun handleOpenEmail(data: String, callback: CallbackContext) {
        // The setting is checked before any permission prompt, so a disabled setting fails at once
        // with code -1 and a fixed message.
        if (!K9MailHelper.canUseEmail(BaseApplicationLike.baseContext)) {
            val result = ErrorResult(-1).apply { message = "域设置邮件已关闭, 请打开后再试!" }
            callback.error(result)
            return
        }
        checkPermissionsThen {
            openMailApp()
        }

    }

    private fun handleWriteEmail(data: String, callback: CallbackContext) {
            // The return inside run leaves handleWriteEmail itself, so a null parse result sends
            // ErrorResult(-1) and stops.
            val writeEmailRequest: EmailWriteRequest? = JsonUtil.fromJson(data, EmailWriteRequest::class.java)
                    ?: run {
                        callback.error(ErrorResult(-1))
                        return
                    }

            if (!K9MailHelper.canUseEmail(BaseApplicationLike.baseContext)) {
                val result = ErrorResult(-1).apply { message = "域设置邮件已关闭, 请打开后再试!" }
                callback.error(result)
                return
            }
            // Each check sends one error and returns. An unparsable request, a disabled setting
            // and any invalid address give -1, and unsupported email gives 10001.
            if (!writeEmailRequest!!.areAllEmailsValid()) {
                callback.error(ErrorResult(-1))
                return
            }
            if (!K9MailHelper.isEmailSupported(BaseApplicationLike.baseContext)) {
                callback.error(ErrorResult(10001))
                return
            }
        checkPermissionsThen {
            K9MailHelper.attachEmailFiles(cordova!!.activity, writeEmailRequest.getAddresses())
        }
    }


    /**
     * Known actions return true even though their outcome arrives later through the callback; any
     * other action returns false and is left to Cordova.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        when(action) {
            "openEmail" -> {
                handleOpenEmail(rawArgs, callbackContext)
                return true
            }
            "writeEmail" -> {
                handleWriteEmail(rawArgs, callbackContext)
                return true
            }

            else -> {
                return false
            }
        }
    }

}
