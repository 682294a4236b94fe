/*
 * Handles the single "showPanel" action by opening a handwriting panel, but only on devices whose
 * model name contains "EBEN". The panel's result string is returned to JavaScript. execute stores
 * the CallbackContext before dispatching, and the panel callback reads that field later, so the
 * latest execute call decides where the result goes. On other devices a toast is shown and
 * JavaScript receives nothing.
 */
package com.selnotro.atwork.cordova.plugin

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.manager.EbenInkManager
import com.selnotro.atwork.utils.ToastUtil
import com.w6s.inter.OnPenalResultCallback
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

class ThirdPartyPlugin : CordovaPlugin() {

    private val action: String = "showPanel"

    /**
     * Overwritten on every execute, including unhandled actions.
     */
    var callbackContext: CallbackContext? = null
        private set

    fun startHandwriting() {

        // A case-sensitive substring test on the device model name.
        if (Build.MODEL.contains("EBEN")) {
            EbenInkManager.getInstance().loadPlugin()
            EbenInkManager.getInstance().showEbenInkPanel(this.cordova.activity, (cordova.activity as FragmentActivity).supportFragmentManager
                    , object : OnPenalResultCallback {
                override fun onResult(resultStr: String) {
                    callbackContext?.success(resultStr)
                }

                // Cancelling sends nothing, so the JavaScript call stays pending.
                override fun onCancel() {

                }
            })
            return
        }
        ToastUtil.showToast("设备不支持手写功能")

    }


    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        this.callbackContext = callbackContext

        if(this.action == action){
            //show EbenInkManager panel
            startHandwriting()
            return true
        }
        return false
    }


}
