/*
 * Wraps face-biometric operations: it reads and writes the local enabled flag, queries the
 * server's authentication state, and either uploads a face photo or toggles the feature over the
 * network. The two network actions run as AsyncTasks on a shared executor. Their doInBackground
 * encodes the photo and serializes the request to JSON, and their onPostExecute reports to an
 * optional listener on the main thread. The flag is kept in two stores: the setter always writes
 * app settings and writes user settings only when logged in, while the getter reads user settings
 * when logged in and app settings otherwise.
 */
package com.w6s.face_bio_lib

import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Base64
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.account.AccountSdk
import com.selnotro.atwork.api.sdk.auth.encryption.encryptPassword
import com.selnotro.atwork.api.sdk.facebio.service.FaceBioAuthService
import com.selnotro.atwork.api.sdk.facebio.service.FaceBioRequestService
import com.selnotro.atwork.api.sdk.facebio.request.FaceBioFilmRequest
import com.selnotro.atwork.api.sdk.facebio.request.FaceBioToggle
import com.selnotro.atwork.api.sdk.faceBio.responseModel.IsFaceBioAuthResult
import com.selnotro.atwork.api.sdk.faceBio.responseModel.SetFaceBioFilmResult
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.NetResponse
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioResultListener
import com.selnotro.atwork.infrastructure.shared.AppSettings
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.UserSettings
import com.selnotro.atwork.infrastructure.utils.BitmapUtil
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import thread.pool.AsyncTaskExecutor
import java.io.File

object FaceBioHelper {


    /**
     * 处理认证查询结果：结果要求关闭时直接关闭本地 faceBio 设置，否则在已开启时先通知服务端，成功后再关闭
     */
    fun handleAuthResult(context: Context, faceBioAuthResult: IsFaceBioAuthResult) {
        // Even when the flag is already off, disabling rewrites the stores, and no server call is
        // made on this branch.
        if (faceBioAuthResult.result.isDisabled) {
            setFaceBioEnabled(context, false)
        } else {
            // There is nothing to sync when the feature is already off locally.
            if (!isFaceBioEnabled(context)) {
                return
            }
            // The local flag is cleared only from AuthCallback.onSuccess, so it stays on until the
            // server accepts the token.
            AccountSdk.syncFaceBioAuth(context, faceBioAuthResult.result.token, AuthCallback(context))
        }
    }

    fun queryFaceBioAuth(username: String, listener: OnFaceBioResultListener<IsFaceBioAuthResult>?) {
        FaceBioAuthService.checkFaceBioAuth(username, listener)
    }

    /**
     * When logged out this reads the app-wide value, which setFaceBioEnabled writes on every call.
     */
    fun isFaceBioEnabled(context: Context): Boolean {
        return if (LoginUserInfo.getInstance().isLogin(context)) {
            UserSettings.getInstance().isFaceBioEnabled(context)
        } else AppSettings.isFaceBioEnabled(context)
    }

    /**
     * Returns at once, and the listener hears back on the main thread. When encryptPassword is
     * true, the logged-in user's encrypted password is added to the request.
     */
    fun uploadFaceBioFilm(context: Context, encryptPassword: Boolean, photoPath: String, listener: OnFaceBioResultListener<SetFaceBioFilmResult>?) {
        SetFilmTask(context, photoPath, encryptPassword, listener).executeOnExecutor(AsyncTaskExecutor.getInstance())
    }

    /**
     * App settings are always written so that the logged-out read in isFaceBioEnabled matches the
     * last value set.
     */
    fun setFaceBioEnabled(context: Context, enabled: Boolean) {
        if (LoginUserInfo.getInstance().isLogin(context)) {
            UserSettings.getInstance().setFaceBioEnabled(context, enabled)
        }
        AppSettings.setFaceBioEnabled(context, enabled)
    }

    /**
     * Whether the enable or the disable endpoint is called follows toggle.enabled, which is read
     * on the background thread.
     */
    fun submitFaceBioToggle(context: Context, toggle: FaceBioToggle, listener: OnFaceBioResultListener<BasicResponseJSON>?) {
        ToggleTask(toggle, context, listener).executeOnExecutor(AsyncTaskExecutor.getInstance())
    }

    /**
     * Loads the photo with its rotation applied, scales it with fitToWidth, and compresses it as
     * JPEG under the byte cap. It returns Base64 without line breaks so the result fits in one
     * JSON string.
     */
    private fun encodePhoto(photoPath: String): String {
        val bitmap = ImageShowHelper.getRotateImageBitmap(photoPath, false)
        // 图片压缩一下,文件大小不超过 1M
        val bs = ImageShowHelper.compressBitmap(BitmapUtil.fitToWidth(bitmap, true), null, Bitmap.CompressFormat.JPEG, 1440000, 1024 * 1024) // bytes
        return Base64.encodeToString(bs, Base64.NO_WRAP)
    }

    /**
     * Maps a failed response to a code for listeners: -1 when there is no response, -2 when no
     * body was parsed, and otherwise the body's own status.
     */
    private fun getResultStatus(result: NetResponse?): Int {
        if (result == null) {
            return -1
        }
        if (result.responseJson == null) return -2
        return result.responseJson!!.status
    }

    /**
     * With HTML escaping disabled, characters such as the '=' of Base64 padding are written
     * literally instead of as unicode escapes.
     */
    private fun createGson(): Gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * A network failure does nothing, so the local flag stays enabled.
     */
    private class AuthCallback(private val context: Context) : BaseCallBackNetWorkListener {

        override fun onSuccess() {
            setFaceBioEnabled(context, false)
        }

        override fun networkFail(errorCode: Int, errorMsg: String) {
        }
    }

    private class SetFilmTask(private val context: Context, private val photoPath: String, private val attachPassword: Boolean, private val listener: OnFaceBioResultListener<SetFaceBioFilmResult>?) : AsyncTask<Void, Void, NetResponse>() {

        override fun doInBackground(vararg params: Void): NetResponse {
            // The provider comes from FaceBioProvider's no-argument constructor, so every upload
            // names the same default provider.
            val request = FaceBioFilmRequest(FaceBioProvider().provider)
            val user = LoginUserInfo.getInstance().getLoginUserBasic(context)
            request.faceId = encodePhoto(photoPath)
            if (attachPassword) {
                // The username and stored secret come from the current login, so this branch needs
                // a logged-in user.
                request.password = encryptPassword(context, user.loginUsername, user.plainSecret)
            }
            val json = createGson().toJson(request)
            return FaceBioRequestService.setFaceBioFilm(context, json)
        }

        override fun onPostExecute(result: NetResponse) {
            // On success the parsed body is handed over as SetFaceBioFilmResult; otherwise
            // getResultStatus supplies the code.
            if (result.isJsonSuccess) {
                listener?.onSuccess(result.responseJson as SetFaceBioFilmResult)
            } else {
                listener?.onFailure(getResultStatus(result), result.errorMessage)
            }
        }
    }

    private class ToggleTask(private val toggle: FaceBioToggle, private val context: Context, private val listener: OnFaceBioResultListener<BasicResponseJSON>?) : AsyncTask<Void, Void, NetResponse>() {

        override fun doInBackground(vararg params: Void): NetResponse? {
            // The account field is tried as a file path. Only when it is non-empty and names an
            // existing file is that image encoded into faceId; otherwise faceId keeps whatever the
            // caller set.
            if (!TextUtils.isEmpty(toggle.account) && File(toggle.account).exists()) {
                toggle.faceId = encodePhoto(toggle.account)
            }
            val json = createGson().toJson(toggle)
            return if (toggle.enabled) {
                FaceBioRequestService.enableFaceId(context, json)
            } else {
                FaceBioRequestService.disableFaceId(context, json)
            }
        }

        override fun onPostExecute(result: NetResponse?) {
            if (result == null) {
                // This gives the same -1 code that getResultStatus returns for a missing response,
                // with an empty message.
                listener?.onFailure(-1, "")
                return
            }
            if (result.isJsonSuccess) {
                listener?.onSuccess(result.responseJson)
            } else {
                listener?.onFailure(getResultStatus(result), result.errorMessage)
            }
        }
    }
}
