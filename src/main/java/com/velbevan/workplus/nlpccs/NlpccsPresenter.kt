/*
 * Acts as the plugin entry point for the identity-certificate features and registers itself under
 * INlpcssPlugin in getPluginMap. init must run first, because it stores the base URL that fetchBid
 * reads. showQRCode reads the stored cert and fetches a bid over Retrofit with a ticket from
 * getTicketSync, then runs the library's apply/request pair for the code. startDownload also gets
 * a ticket first and then runs the download pair. Both launch on GlobalScope's main dispatcher and
 * move blocking work to IO; results reach the caller only through the listener passed in, and
 * stored values go through NlpccsStorage.
 */
package com.velbevan.workplus.nlpccs

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.fragment.app.FragmentActivity

import com.velbevan.workplus.nlpccs.activity.liveness.FaceAuthActivity
import com.velbevan.workplus.nlpccs.utils.Md5Util
import com.selnotro.atwork.infrastructure.model.nlpccs.ApiError
import com.selnotro.atwork.infrastructure.model.nlpccs.DownloadParams
import com.selnotro.atwork.infrastructure.plugin.IPlugin
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssPlugin
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssApiListener
import com.selnotro.atwork.infrastructure.support.BasePlugin
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.jalvevia.cclib.op.ApiType
import com.jalvevia.cclib.op.NlpApiService
import com.jalvevia.cclib.op.NlpService
import com.jalvevia.cclib.op.param.NlpDownloadRequest
import com.jalvevia.cclib.op.param.NlpQRCodeRequest

import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class NlpccsPresenter : BasePlugin(), INlpcssPlugin {
    /**
     * Must be set through setTicketSyncFunc before showQRCode, startDownload or fetchBid run.
     * Reading it earlier throws UninitializedPropertyAccessException. It is always called on
     * Dispatchers.IO, so it may block.
     */
    lateinit var getTicketSync: () -> String?

    private val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    /**
     * One instance is shared by every client that createHttpClient builds, so the issuer check
     * covers all of fetchBid's requests.
     */
    private val trustManager = CertTrustManager()

    override fun init(context: Application, appId: String, baseUrl: String) {
        NlpService.init(context, appId, baseUrl)
        // sBaseUrl lives in the companion, so a later init call replaces the URL used by every
        // instance.
        sBaseUrl = baseUrl
    }

    override fun setTicketSyncFunc(getTicketSync: () -> String) {
        this.getTicketSync = getTicketSync
    }

    override fun startAuthActivity(context: Activity, requestCode: Int) {
        // Returns silently when the context is not a FragmentActivity or has no fragments. The
        // result is delivered to the first fragment's onActivityResult, not to the activity's.
        val activity = context as? FragmentActivity ?: return
        val fragmentList = activity.supportFragmentManager?.fragments ?: return
        val fragment = fragmentList.getOrNull(0) ?: return
        fragment.startActivityForResult(Intent(context, FaceAuthActivity::class.java), requestCode)
    }

    override fun showQRCode(context: Activity, nlpcssApiListener: INlpcssApiListener<Bitmap>) {
        GlobalScope.launch(Dispatchers.Main) {
            // When no cert is stored, the coroutine ends without calling the listener, so the
            // caller gets neither success nor error.
            val cert = NlpccsStorage.getCert(context) ?: return@launch
            // Suspends while fetchBid runs on IO; a non-empty bid has already been saved to
            // storage by the time this returns.
            val bid: String? = fetchBid(context)
            if (StringUtils.isEmpty(bid)) {
                nlpcssApiListener.onError(ApiError(0, context.getString(R.string.ctid_bid_error_warn)))
                return@launch
            }
            // The emptiness check above rules out null, so the !! assertion holds here.
            requestQrCode(context, cert, bid!!, nlpcssApiListener)
        }
    }

    /**
     * OpenCallback stores the status code before onGetStatus fires, so getRegisterStatus already
     * returns it inside the callback.
     */
    override fun registerOpen(context: Activity, onGetStatus: (Int) -> Unit) {
        NlpApiService(context, ApiType.OPEN).callback(OpenCallback(context, onGetStatus)).execute()
    }

    override fun getRegisterStatus(context: Context): Int = NlpccsStorage.getAuthStatus(context)

    /**
     * Also true when the stored cert is an empty string.
     */
    override fun shouldDownload(context: Context): Boolean = StringUtils.isEmpty(NlpccsStorage.getCert(context))

    override fun getNumberAndDate(context: Context): Array<String>? {
        val cert = NlpccsStorage.getCert(context) ?: return null
        Logger.log("getNumberAndDate -> $cert")
        return NlpService.getNumberAndDate(cert)
    }

    fun getCtidAndBid(context: Context): Array<String?> {
        // Either element is null if that value has never been saved.
        return arrayOf(NlpccsStorage.getCtid(context), NlpccsStorage.getBid(context))
    }

    override fun getPluginMap(): Map<Class<out IPlugin>, IPlugin> {
        val map = HashMap<Class<out IPlugin>, IPlugin>()
        map[INlpcssPlugin::class.java] = this
        return map
    }

    override fun saveCertAndBid(context: Context, cert: String, bid: String) {
        NlpccsStorage.saveCert(context, cert)
        NlpccsStorage.saveBid(context, bid)
    }

    override fun saveNameAndIDNumber(context: Context, name: String, IDNumber: String) {
        NlpccsStorage.saveName(context, name)
        NlpccsStorage.saveIdNumber(context, IDNumber)
    }

    override fun getNameAndIDNumber(context: Context): Array<String> =
        arrayOf(NlpccsStorage.getName(context) ?: "", NlpccsStorage.getIdNumber(context) ?: "")

    override fun startDownload(
        context: Activity,
        requestData: DownloadParams,
        nlpcssApiListener: INlpcssApiListener<Array<String>>
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // getTicketSync may block, so it runs on IO; execution then resumes on Main.
            val ticket = withContext(Dispatchers.IO) { getTicketSync() }
            if (StringUtils.isEmpty(ticket)) {
                nlpcssApiListener.onError(ApiError(0, "ticket 获取失败"))
                return@launch
            }
            // The ticket joins the app key, timestamp and sign in the one header map that both the
            // apply and the request steps use.
            val params = buildCommonParams().apply { put("ticket", ticket!!) }
            requestDownload(context, params, requestData, nlpcssApiListener)
        }
    }

    private fun requestQrCode(
        context: Activity,
        cert: String,
        bid: String,
        listener: INlpcssApiListener<Bitmap>
    ) {
        LogUtil.log("nlpccs", "ctid/showcode_apply -> ")
        val nlpApiService = NlpApiService(context, ApiType.CODE)
        val map = buildCommonParams()
        // The same map object is sent as headers on both steps, so they share one timestamp and
        // sign.
        nlpApiService.apply("ctid/showcode_apply").applyHeader(map)
            .request("ctid/showcode").requestHeader(map)
            .parameter(NlpQRCodeRequest(cert, bid)).callback(QrCodeCallback(listener, context)).execute()
    }

    /**
     * Returns null when there is no ticket, when the call throws, when the HTTP status is not
     * successful or when the body is empty. Otherwise it saves the bid through NlpccsStorage and
     * returns it. A new Retrofit instance and OkHttpClient are built on every call.
     */
    suspend fun fetchBid(context: Context): String? =
        withContext(Dispatchers.IO) {
            val ticket: String = getTicketSync() ?: return@withContext null
            val retrofit = Retrofit.Builder().apply {
                baseUrl(getBaseUrl())
                client(createHttpClient())
                // Retrofit tries converter factories in the order they are added, so registering
                // scalars before Gson makes a String body arrive as raw text rather than being
                // parsed as JSON.
                addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            }.build()
            val api = retrofit.create(BidService::class.java)
            val r = try {
                val params = buildCommonParams().apply { put("ticket", ticket) }
                val call = api.requestBid(params)
                Logger.log("bid call -> ${call.request()}")
                call.execute()
            } catch (e: Exception) {
                null
            }
            r?.takeIf { it.isSuccessful }?.body()?.takeIf { !StringUtils.isEmpty(it) }?.also {
                NlpccsStorage.saveBid(context, it)
                LogUtil.log("nlpccs", "bid remote -> $it")
            } ?: run {
                LogUtil.log("nlpccs", "bid remote -> null")
                null
            }
        }

    private fun requestDownload(
        context: Activity,
        commonParams: HashMap<String, String>,
        requestData: DownloadParams,
        listener: INlpcssApiListener<Array<String>>
    ) {
        NlpApiService(context, ApiType.DOWNLOAD)
            .apply("ctid/download_apply").applyHeader(commonParams)
            .request("ctid/download_request").requestHeader(commonParams)
            .parameter(requestData.toDownloadRequest())
            .callback(DownloadCallback(listener)).execute()
    }

    private fun createHttpClient(): OkHttpClient {
        val sslContext = SSLContext.getInstance("TLS"). apply {
            // The context trusts only CertTrustManager. The same instance goes to OkHttp below,
            // which needs the trust manager alongside the socket factory.
            init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        }
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(hostnameVerifier)
            .build()
    }

    // Common request headers: app key, timestamp and MD5 sign
    private fun buildCommonParams(): HashMap<String, String> {
        val timestamp =
            SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        // The MD5 input is the app key, the timestamp and the secret key joined with no
        // separators.
        val sign = Md5Util.getMd5String("YOUR_APP_KEY${timestamp}YOUR_SECRET_KEY")
        return HashMap<String, String>().apply {
            put("appKey", "YOUR_APP_KEY")
            put("timestamp", timestamp)
            put("sign", sign)
        }
    }

    /**
     * The arguments are positional, so their order must match NlpDownloadRequest's constructor.
     * The request has slots only for the card's number and the name.
     */
    private fun DownloadParams.toDownloadRequest() = NlpDownloadRequest(
        this.credNumber,
        null,
        this.realName,
        null,
        null,
        null
    )

    companion object {
        // Empty until init runs.
        private var sBaseUrl: String = ""
        fun getBaseUrl(): String {
            return sBaseUrl
        }
    }
}
