package com.selnotro.atwork.feature.login.permission

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.selnotro.atwork.api.sdk.ApiUrls
import com.selnotro.atwork.api.sdk.net.HttpClient
import thread.pool.AsyncTaskExecutor
import com.selnotro.atwork.AtworkApplicationLike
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

    /** Wipes the login kept on this device and opens the login screen in place of every screen. */
    @JvmStatic
    fun logout(context: Context) {
        AtworkApplicationLike.clearData()
        context.startActivity(LoginWithAccountActivity.getLoginIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
