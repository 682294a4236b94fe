package com.selnotro.atwork.feature.login.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.selnotro.atwork.api.sdk.ApiUrls
import com.selnotro.atwork.api.sdk.net.HttpClient
import thread.pool.AsyncTaskExecutor
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.business.login.service.HandleLoginService
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity

/**
 * The login screen's helpers that other screens reach: the captcha image a login asks for after
 * failed tries, and leaving the account for the login screen.
 */
object CaptchaImageLoader {

    /** Fetches a new captcha image from the server into imageView; it stays as it was on failure. */
    @JvmStatic
    fun loadCaptcha(imageView: ImageView) {
        AsyncTaskExecutor.getInstance().execute {
            val data = HttpClient.getInstance().get(ApiUrls.getInstance().captchaUrl).data
            val bitmap = if (null == data) null else BitmapFactory.decodeByteArray(data, 0, data.size)
            if (null != bitmap) {
                imageView.post { imageView.setImageBitmap(bitmap) }
            }
        }
    }

    /**
     * After a login that needed no more steps: the app starts again from its launcher screen, which
     * finds the logged-in user, and a link opened before the login goes on.
     */
    @JvmStatic
    fun loadCaptcha(activity: Activity, isEncryptionPassword: Boolean, username: String?, password: String?) {
        activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
            activity.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        HandleLoginService.getInstance().startPending(activity)
        activity.finish()
    }

    /** Wipes the login kept on this device and opens the login screen in place of every screen. */
    @JvmStatic
    fun logout(context: Context) {
        AtworkApplicationLike.clearData()
        context.startActivity(LoginWithAccountActivity.getLoginIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
