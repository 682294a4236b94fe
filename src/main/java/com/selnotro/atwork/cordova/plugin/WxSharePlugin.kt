package com.selnotro.atwork.cordova.plugin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.selnotro.atwork.api.sdk.util.JsonUtil
import com.selnotro.atwork.cordova.plugin.model.ErrorResult
import com.selnotro.atwork.cordova.plugin.model.WxShareRequest
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.tencent.mm.sdk.modelmsg.SendMessageToWX
import com.tencent.mm.sdk.modelmsg.WXImageObject
import com.tencent.mm.sdk.modelmsg.WXMediaMessage
import com.tencent.mm.sdk.modelmsg.WXWebpageObject
import com.tencent.mm.sdk.openapi.WXAPIFactory
import org.apache.cordova.CallbackContext
import java.io.ByteArrayOutputStream

/**
 * Shares a web page or an image to WeChat for a page. The page's callback stays pending until
 * WeChat answers through WXEntryActivity; a request that can't be read, or WeChat refusing the app
 * id or the share, is answered with an error at once.
 */
class WxSharePlugin : WxPlugin() {

    private val actionShare = "share"

    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        if (actionShare != action) {
            return false
        }
        share(rawArgs, callbackContext)
        return true
    }

    private fun share(rawArgs: String, callbackContext: CallbackContext) {
        val request = JsonUtil.fromJson(rawArgs, WxShareRequest::class.java)
        if (null == request || !(request.isImageType() || request.isWebPageType())) {
            callbackContext.error(ErrorResult(-1))
            return
        }

        // The same app id as WXEntryActivity answers with: the page's, else the app's own.
        val appId = if (StringUtils.isBlank(request.appId)) AppConstants.WX_APP_ID else request.appId
        val wxApi = WXAPIFactory.createWXAPI(cordova.activity, appId, true)
        if (!wxApi.registerApp(appId)) {
            callbackContext.error(ErrorResult.create("微信注册失败"))
            return
        }

        val mediaObject = if (request.isImageType()) {
            WXImageObject().apply { imagePath = request.data?.image }
        } else {
            WXWebpageObject(request.getShareUrl())
        }
        val message = WXMediaMessage(mediaObject).apply {
            title = request.title
            description = request.description
            thumbData = readThumb(request.getThumb())
        }
        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            this.message = message
            scene = request.scene
        }
        if (!wxApi.sendReq(req)) {
            callbackContext.error(ErrorResult.create("微信分享失败"))
            return
        }

        // WeChat's answer comes later, through WXEntryActivity, to this pending callback.
        WxPlugin.callbackContext = callbackContext
        WxPlugin.data = request.appId
    }

    /** The thumbnail file as JPEG bytes; none when there is no such image. */
    private fun readThumb(path: String?): ByteArray? {
        val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return null
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }
}
