/*
 * Loads the certificate plugin on first use through PluginRegistry and forwards each INlpcssPlugin
 * call to it, calling ensurePluginLoaded first. When the plugin cannot be loaded, calls with no
 * result do nothing and queries fall back to defaults: an empty name array, null for number and
 * date, status -1, and false from isValid and shouldDownload. route picks the next screen from
 * shouldDownload, so the plugin's answer decides between the download-or-register screen and the
 * QR code screen.
 */
package com.selnotro.atwork.modules.nlpccs.manger

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import com.selnotro.atwork.api.sdk.cordova.CordovaAsyncNetService
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.nlpccs.DownloadParams
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssApiListener
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssPlugin
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException
import com.selnotro.atwork.modules.nlpccs.activity.CtidDownloadOrRegisterActivity
import com.selnotro.atwork.modules.nlpccs.activity.CtidQrcodeActivity

object NlpccsManger : INlpcssPlugin, INlpccsManger {
    private var plugin: INlpcssPlugin? = null

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: NlpccsManger get() = this
    /**
     * Returns at once when a plugin is already held; otherwise it retries registration, so a
     * failed load is attempted again on the next call. A newly loaded plugin gets a default ticket
     * provider, which a later setTicketSyncFunc call replaces.
     */
    private fun ensurePluginLoaded() {
        if (plugin != null) {
            return
        }
        try {
            val packageName = "com.velbevan.workplus.nlpccs.NlpccsPresenter"
            PluginRegistry.registerPlugin(packageName)
            val service: INlpcssPlugin? = PluginRegistry.getPlugin(INlpcssPlugin::class.java)
            plugin = service as INlpcssPlugin
        } catch (e: ReflectException) {
            e.printStackTrace()
        }
        plugin?.setTicketSyncFunc {
            CordovaAsyncNetService(BaseApplicationLike.baseContext).getTicketSync()
        }
    }

    override fun init(context: Application, appId: String, baseUrl: String) {
        ensurePluginLoaded()
        plugin?.init(context, appId, baseUrl)
    }

    override fun startAuthActivity(context: Activity, requestCode: Int) {
        ensurePluginLoaded()
        plugin?.startAuthActivity(context, requestCode)
    }

    override fun setTicketSyncFunc(getTicketSync: () -> String) {
        ensurePluginLoaded()
        plugin?.setTicketSyncFunc(getTicketSync)
    }

    override fun getNameAndIDNumber(context: Context): Array<String> {
        ensurePluginLoaded()
        return plugin?.getNameAndIDNumber(context) ?: arrayOf()
    }

    override fun getNumberAndDate(context: Context): Array<String>? {
        ensurePluginLoaded()
        return plugin?.getNumberAndDate(context)
    }

    override fun getRegisterStatus(context: Context): Int {
        ensurePluginLoaded()
        // -1 lies outside the statuses the fragment treats as needing a download, so a missing
        // plugin sends the register click straight to registerOpen.
        return plugin?.getRegisterStatus(context) ?: -1
    }

    override fun isValid(): Boolean {
        ensurePluginLoaded()
        return plugin != null
    }

    override fun registerOpen(context: Activity, onGetStatus: ((Int) -> Unit)) {
        ensurePluginLoaded()
        plugin?.registerOpen(context, onGetStatus)
    }

    override fun saveCertAndBid(context: Context, cert: String, bid: String) {
        ensurePluginLoaded()
        plugin?.saveCertAndBid(context, cert, bid)
    }

    override fun saveNameAndIDNumber(context: Context, name: String, IDNumber: String) {
        ensurePluginLoaded()
        plugin?.saveNameAndIDNumber(context, name, IDNumber)
    }

    override fun showQRCode(
        context: Activity,
        nlpcssApiListener: INlpcssApiListener<Bitmap>
    ) {
        ensurePluginLoaded()
        plugin?.showQRCode(context, nlpcssApiListener)
    }

    override fun startDownload(
        context: Activity,
        requestData: DownloadParams,
        nlpcssApiListener: INlpcssApiListener<Array<String>>
    ) {
        ensurePluginLoaded()
        plugin?.startDownload(context, requestData, nlpcssApiListener)
    }

    /**
     * There is no explicit load here because shouldDownload loads the plugin. Example: with no
     * plugin, shouldDownload returns false and the QR code screen is started.
     */
    override fun route(context: Context) {
        if (shouldDownload(context)) {
            context.startActivity(CtidDownloadOrRegisterActivity.getIntent(context))
        } else {
            context.startActivity(CtidQrcodeActivity.getIntent(context))
        }
    }

    override fun shouldDownload(context: Context): Boolean {
        ensurePluginLoaded()
        return plugin?.shouldDownload(context) ?: false
    }

}
