/*
 * Connects the app to the CA SDK as a plugin registered under INlpcssCasPlugin. The host first
 * supplies two functions, one that fetches a ticket and one that fetches a location. After that,
 * route asks for location permissions and, granted or denied, runs doRoute. doRoute fetches the
 * ticket off the main thread, reads the login user name and the location, calls CASReq and then
 * the optional callback. The init block also sets the SDK card screen's shortcut listener, which
 * is shared by the whole SDK, so the newest instance's listener is the one used.
 */
package com.velbevan.workplus.nlpccs.cas

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.selnotro.atwork.infrastructure.base.BasePlugin
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssCasPlugin
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.route.activity.SchemaRouteActivity
import com.jalvevia.cassdk.sdk.OnShortCutListener
import com.jalvevia.cassdk.sdk.SdkApi
import com.jalvevia.cassdk.ui.card.CardShowActivity
import com.jalvevia.cassdk.utils.ShortcutUtil
import com.jalvevia.nlpcassdk.NewLandCASApi
import com.yanzhenjie.permission.AndPermission
import com.velbevan.newland.workplus.R
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NlpccsCasPresenter : BasePlugin(), INlpcssCasPlugin {

    init {
        // The app hands the CA SDK how to pin its card screen: the screen's "desktopShortcut" menu
        // row puts on the home screen a shortcut to the app's card route, which fetches the card's
        // config before it opens the screen.
        CardShowActivity.shortCutListener = OnShortCutListener { activity ->
            val route = Intent(Intent.ACTION_VIEW, Uri.parse("workplus://app/businessCard/qrcode"), activity, SchemaRouteActivity::class.java)
            ShortcutUtil.addShortCutFor8(activity, R.mipmap.icon_logo, activity.getString(R.string.qrcode_name), route)
        }
    }

    /**
     * Must be set through setTicketSyncFunc before route runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getTicketSync: () -> String

    /**
     * Must be set through setLocationSyncFunc before route runs, or doRoute throws when it reads
     * it.
     */
    lateinit var getLocationSync: suspend () -> Pair<Double, Double>

    override fun getPlugins(): MutableMap<Class<out WorkplusPlugin>, WorkplusPlugin> {
        // Holds one entry, mapping the interface class to this instance.
        val r = HashMap<Class<out WorkplusPlugin>, WorkplusPlugin>()
        r[INlpcssCasPlugin::class.java] = this
        return r
    }

    private fun doRoute(activity: Activity, actionDone: (() -> Unit)?) {
        GlobalScope.launch(Dispatchers.Main) {
            // The ticket function may block, so it runs on the IO dispatcher while the coroutine
            // waits on the main thread.
            val ticket = withContext(Dispatchers.IO) {
                getTicketSync.invoke()
            } ?: ""

            // the ticket is a credential, so only whether one was received is logged
            LogUtil.log("[nlpccs] NlpccsCasPresenter route ticket -> ${if (ticket.isEmpty()) "" else "***"}")

            // A blank ticket is only logged; the request is still sent with it.
            if (StringUtils.isBlank(ticket)) {
                LogUtil.log("NlpccsCasPresenter route ticket 获取失败")
            }

            SdkApi.openLog(true)
            val loginUserUserName = LoginUserInfo.getInstance().getLoginUserUserName(activity)
            // Runs on the main dispatcher and suspends until the location is ready. The pair's
            // first value is used as longitude and its second as latitude, so Pair(119.3, 26.1)
            // gives "119.3" and "26.1". A null location gives "-1" for both.
            val location = getLocationSync.invoke()
            val longitude = location?.first?.toString()?:"-1"
            val latitude = location?.second?.toString()?: "-1"
            LogUtil.log("[nlpccs] NlpccsCasPresenter route loginUserUserName -> $loginUserUserName  longitude, latitude -> ($longitude, $latitude)")

            NewLandCASApi.CASReq(activity,2, loginUserUserName, ticket, "$longitude", "$latitude")
            // Runs on the main thread right after CASReq returns.
            actionDone?.invoke()
            LogUtil.log("[nlpccs] CASReq call finished")
        }
    }

    override fun route(activity: Activity, actionDone: (() -> Unit)?) {
        // Both outcomes call doRoute; a denial only limits what the location function can obtain.
        AndPermission.with(activity).runtime().permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION).onGranted {
            doRoute(activity, actionDone)
        }.onDenied {
            doRoute(activity, actionDone)
        }.start()
    }

    override fun setTicketSyncFunc(getTicketSync: () -> String) {
        this.getTicketSync = getTicketSync
    }

    /**
     * On the JVM a Kotlin suspend () -> T takes a single Continuation argument and returns either
     * the result or a suspension marker. That lets this Java-shaped function be cast and then
     * invoked as a suspend function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setLocationSyncFunc(getLocationSync: (kotlin.coroutines.Continuation<in Pair<Double, Double>>) -> Any?) {
        this.getLocationSync = getLocationSync as suspend () -> Pair<Double, Double>
    }
}
