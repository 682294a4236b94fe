/*
 * Decides whether a navigation step may run at once or must first pass a biometric lock screen or
 * a prompt to set one up. routeActivity and routeSettingsActivity check the domain's biometric
 * setting and either start the given RouteAction or keep it in pendingAction and show a setup
 * dialog or the settings screen. route() does the same for list items, choosing between the lock
 * screen and a direct start. The held action stays until action() starts and clears it.
 * markLockPending arms lockPending only when canShowBioLock() allows it, and clear(time) disarms
 * it and stores clearTime, from which isLockExpired counts the timeout.
 */
package com.selnotro.atwork.modules.biometricAuthentication.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.feature.login.permission.CaptchaImageLoader
import com.selnotro.atwork.biometric.getProtectSettingType
import com.selnotro.atwork.biometric.isBiometricAvailable
import com.selnotro.atwork.biometric.isItemProtected
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.action.IntentRouteAction
import com.selnotro.atwork.infrastructure.action.RouteAction
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.model.domain.CommonUsingSetting
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.manager.AppManager
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationFallbackLoginActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationFingerPrintLockActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationSettingsActivity
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity
import com.selnotro.atwork.modules.login.listener.ILoginFlowListener
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.route.manager.RouteInfoRegistry
import com.selnotro.atwork.modules.voip.activity.agora.AgoraCallActivity
import com.selnotro.atwork.modules.voip.activity.qsy.QsyCallActivity
import com.selnotro.atwork.services.support.KeepAliveActivity
import com.selnotro.atwork.modules.advertisement.activity.AdvertisementActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.KeyboardUtil

object BiometricAuthenticationRouter: IBiometricAuthenticationRouter {

    /** The router itself, as its callers name it (a static field for Java). */
    @JvmField
    val instance: BiometricAuthenticationRouter = this

    /**
     * Time of the last clear(time), compared with System.currentTimeMillis plus the lock timeout;
     * -1 means clear has not run yet, which isLockExpired treats as expired.
     */
    private var clearTime = -1L

    /**
     * Set by markLockPending and reset by clear; route() shows the lock screen for a non-forced
     * item only while this is true.
     */
    private var lockPending = false

    var bypassLock = false

    /**
     * The navigation held back while a lock or setup screen is shown; action() starts it and
     * clears it, and cancel() only calls onPrepare when it is a ListItemRoute.
     */
    private var pendingAction: RouteAction? = null

    /**
     * Fully qualified class names of screens that never trigger the lock when they are the current
     * route; this keeps the lock and call screens from locking themselves.
     */
    private val blackListClassNames = HashSet<String>()

    /**
     * Identifiers of items (taken from item.id) that routeToBioLock marked as protected; other
     * code can query them through isBioAuthContactProtecting.
     */
    private val protectedContacts = HashSet<String>()

    /**
     * Hash codes of contexts that already show a setup dialog, so that each context shows at most
     * one dialog at a time.
     */
    private val activeDialogHashes: HashSet<Int> = HashSet<Int>()

    /**
     * Lock, call, keep-alive and advertisement screens go on the blacklist at object creation,
     * before any route check reads it.
     */
    init {
        registerBlackList(AgoraCallActivity::class.java.name)
        registerBlackList(QsyCallActivity::class.java.name)
        registerBlackList(BiometricAuthenticationFingerPrintLockActivity::class.java.name)
        registerBlackList(GestureCodeLockActivity::class.java.name)
        registerBlackList(GestureCodeInputActivity::class.java.name)
        registerBlackList(KeepAliveActivity::class.java.name)
        registerBlackList(BiometricAuthenticationFallbackLoginActivity::class.java.name)
        registerBlackList(AdvertisementActivity::class.java.name)
    }

    fun routeActivity(activity: Activity) : Boolean = routeIntent(activity)


    /**
     * Returns true when the action may run, having started it if non-null, and false when it is
     * held in pendingAction behind a dialog.
     */
    fun routeActivity(context: Activity, action: RouteAction?): Boolean {
        // With no action, a screen that reports being in the login flow, other than MainActivity,
        // passes without any check or dialog.
        if (action == null && (context as? ILoginFlowListener)?.isInLoginFlow() == true && context !is MainActivity) {
            return true
        }
        if(isBiometricAvailable()) {
            action?.start(context)
            return true
        }
        // DISABLED, FORCE and ENABLED are read again for each check, so the three branches below
        // see the current domain setting.
        if (CommonUsingSetting.DISABLED == DomainSettingsManager.getInstance().getBiometricAuthenticationSetting()) {
            action?.start(context)
            return true
        }
        // Under FORCE the dialog cannot be cancelled and replaces the default text; its positive
        // button keeps the default launch of the settings screen with state 1, and its negative
        // button calls CaptchaImageLoader.logout.
        if (CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().getBiometricAuthenticationSetting()) {
            pendingAction = action

            showSetupDialog(context, 1) {
                it.apply {
                    setContentRes(R.string.force_to_set_biometric_authentication)
                    setCancelableOption(false)
                    setPositiveButtonTextRes(R.string.go_to_setting)
                    setNegativeButtonTextRes(R.string.logout)
                    setOnNegativeButtonClickListener {
                        CaptchaImageLoader.logout(context)
                    }
                    show()
                }
            }

            // Returning false tells the caller that the action was not started and now sits in
            // pendingAction.
            return false
        }

        if(isDomainLockEnabled()) {
            pendingAction = action

            showSetupDialog(context, 1) {
                it.show()
            }

            // Records that the setup prompt was shown, even when showSetupDialog skipped the
            // dialog because one was already open for this context.
            AppSettings2.getInstance().setBiometricPromptShown(BaseApplicationLike.baseContext, true)
            return false
        }

        action?.start(context)
        return true
    }

    /**
     * Same decision as routeActivity, but it opens BiometricAuthenticationSettingsActivity and
     * finishes the calling activity. mustShowToast decides whether the settings screen opens
     * straight away or only after the dialog's positive button.
     */
    fun routeSettingsActivity(activity: Activity, action: RouteAction?, mustShowToast: Boolean): Boolean {
        if(isBiometricAvailable()) {
            action?.start(activity)
            return true
        }
        if (CommonUsingSetting.DISABLED == DomainSettingsManager.getInstance().getBiometricAuthenticationSetting()) {
            action?.start(activity)
            return true
        }
        if (CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().getBiometricAuthenticationSetting()) {
            // FORCE also writes protect level 2 before deferring, whichever of the two branches
            // follows.
            AppSettings2.getInstance().setProtectLevel(activity, 2)
            pendingAction = action

            if (mustShowToast) {
                // No state is passed here, so the default positive action does nothing and the
                // listener set just below is the only one that opens settings.
                showSetupDialog(activity) {
                    it.apply {
                        setContentRes(R.string.force_to_set_biometric_authentication)
                        setOnPositiveButtonClickListener {
                            BiometricAuthenticationSettingsActivity.launch(activity, 1)
                            activity.finish()
                        }
                        show()
                    }
                }
            } else {
                BiometricAuthenticationSettingsActivity.launch(activity, 1)
                activity.finish()
            }
            return false
        }

        if(isDomainLockEnabled()) {
            pendingAction = action

            if (mustShowToast) {
                showSetupDialog(activity, 1) {
                    it.setOnPositiveButtonClickListener {
                        BiometricAuthenticationSettingsActivity.launch(activity, 1)
                        activity.finish()
                    }
                    it.show()
                }
            } else {
                BiometricAuthenticationSettingsActivity.launch(activity, 1)
                activity.finish()
            }

            AppSettings2.getInstance().setBiometricPromptShown(BaseApplicationLike.baseContext, true)
            return false
        }

        action?.start(activity)
        return true
    }


    /**
     * Called once the lock or setup has been passed: it starts the held action and then drops it,
     * so a second call does nothing.
     */
    override fun action(context: Context) {
        pendingAction?.start(context)
        clearPendingAction()
    }

    override fun cancel(context: Context) {
        (pendingAction as? ListItemRoute)?.onPrepare(context)
    }

    override fun shouldAction(): Boolean {
        return pendingAction != null
    }

    /**
     * Resets the fallback count to 0 and disarms lockPending; the passed time becomes clearTime,
     * so the lock is not offered again until the timeout has run out.
     */
    override fun clear(time: Long) {
        AppSettings2.getInstance().setFallbackCount(BaseApplicationLike.baseContext, 0)
        resetLockPending()
        clearTime = time
    }

    override fun registerBlackList(className: String) {
        blackListClassNames.add(className)
    }

    override fun setBioAuthContactProtecting(identifier: String) {
        protectedContacts.add(identifier)
    }

    override fun removeBioAuthContactProtecting(identifier: String) {
        protectedContacts.remove(identifier)
    }

    override fun isBioAuthContactProtecting(identifier: String): Boolean {
        return protectedContacts.contains(identifier)
    }

    /**
     * Three outcomes: an item that demands the lock goes to routeToBioLock; otherwise an armed
     * lock combined with a protected target opens the lock screen and keeps the item; anything
     * else starts at once.
     */
    override fun route(context: Context, nextRouteAction: ListItemRoute?) {
        resolveRouteItem(nextRouteAction) { mustRoute ->
            if (mustRoute) {
                routeToBioLock(context, nextRouteAction)
            } else if (lockPending && needsBioAuth(nextRouteAction)) {
                LogUtil.info("shouldRoute bio lock~~~~")
                updatePendingAction(nextRouteAction)

                startLockScreen(context)
            } else {
                nextRouteAction?.start(context)
            }
        }
    }

    /**
     * Keeps the item as the pending action and marks its id as protected. It then shows the lock
     * screen when biometrics are available, and otherwise shows a setup dialog whose negative
     * button calls onPrepare on the item.
     */
    fun routeToBioLock(context: Context, nextRouteAction: ListItemRoute?) {
        pendingAction = nextRouteAction

        nextRouteAction?.item?.id?.run {
            setBioAuthContactProtecting(this)
        }

        if (isBiometricAvailable()) {
            LogUtil.info("must Route bio lock~~~~")
            startLockScreen(context)
        } else {
            showSetupDialog(context, 2) {
                it.setOnNegativeButtonClickListener {
                    nextRouteAction?.onPrepare(context)
                }.show()
            }
        }
    }

    private fun resetLockPending() {
        lockPending = false
    }

    /**
     * Arms the lock only when canShowBioLock passes, so a call before the timeout has run out
     * changes nothing.
     */
    fun markLockPending() {
        if (canShowBioLock()) {
            lockPending = true
        }
    }

    private fun clearPendingAction() {
        pendingAction = null
    }

    fun updatePendingAction(action: RouteAction?) {
        pendingAction = action
    }

    /**
     * When isFingerprintLockRequired is true, the gesture lock is shown, or the fallback login
     * after three or more fallbacks; otherwise the fingerprint lock screen is shown.
     */
    private fun startLockScreen(context: Context) {
        if (AppSettings2.getInstance().isFingerprintLockRequired(BaseApplicationLike.baseContext)) {

            if (hasFallbackAttempts()) {
                BiometricAuthenticationFallbackLoginActivity.launch(context)
            } else {
                context.startActivity(GestureCodeLockActivity.newIntent(context))
            }
        } else {
            BiometricAuthenticationFingerPrintLockActivity.launch(context)
        }
    }

    /**
     * Example: a fallback count of 2 gives false, so the gesture lock opens; a count of 3 gives
     * true, so the fallback login opens.
     */
    fun hasFallbackAttempts() =  AppSettings2.getInstance().getFallbackCount(BaseApplicationLike.baseContext) >= 3

    /**
     * Builds a simple dialog with the default notice text and hands it to the listener, which must
     * call show(). When authSettingState is non-null, the default positive button opens the
     * settings screen with that state.
     */
    private fun showSetupDialog(context: Context, authSettingState : Int? = null, listener: (dialog: AtworkAlertDialog) -> Unit) {
        // If this context already has an open dialog, the listener is not called at all, so its
        // customisation and show() are skipped.
        if (!activeDialogHashes.contains(context.hashCode())) {
            activeDialogHashes.add(context.hashCode())
            listener(
                AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE)
                    .setContentRes(R.string.notice_to_set_biometric_authentication)
                    .setDismissCallback {
                        // Dismissal frees the context's slot, so a later call can show a dialog
                        // for it again.
                        activeDialogHashes.remove(context.hashCode())
                    }
                    .setOnPositiveButtonClickListener {
                        authSettingState?.run {
                            BiometricAuthenticationSettingsActivity.launch(context, authSettingState)
                        }
                    }
            )
        }
    }

    /**
     * A null intent becomes a null action, which lets routeActivity take its no-action path for
     * login-flow screens.
     */
    fun routeIntent(context: Activity, intent: Intent? = null): Boolean = routeActivity(context, if (intent == null) null else IntentRouteAction(intent))

    private fun isLockExpired(): Boolean {
        if (-1L == clearTime) {
            return true
        }
        // Example: with clearTime 10000 and a timeout of 5000, the lock counts as expired once the
        // current time reaches 15000.
        return (clearTime + AppSettings2.getInstance().getLockTimeout(BaseApplicationLike.baseContext)) <= System.currentTimeMillis()
    }

    /**
     * Reports through the listener whether the item demands the lock now. For an app session the
     * answer arrives asynchronously after AppManager looks up the app; a network failure goes only
     * to ErrorHandleUtil.
     */
    private fun resolveRouteItem(tagProvider: ListItemRoute?, listener: (needLockAtNow : Boolean) -> Unit) {
        if (!KeyboardUtil.isAvailable(BaseApplicationLike.baseContext)) {
            listener(false)
            return
        }

        // An item flagged with isBioAuthEnabled demands the lock without looking at its app.
        if (tagProvider?.isBioAuthEnabled == true) {
            listener(true)
            return
        }

        val item = tagProvider?.item
        if (item is App) {
            listener(item.isBioAuthRequired())
        } else if (item is Session && item.isAppSession()) {
            AppManager.getInstance().getAppFromMulti(BaseApplicationLike.baseContext, item.id, item.domainId, object: AppManager.GetAppFromMultiListener {
                override fun onSuccess(app: App) {
                    listener(app.isBioAuthRequired())
                }

                override fun networkFail(errorCode: Int, errorMsg: String) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg)
                }
            })
        } else {
            listener(false)
        }
    }

    /**
     * All five conditions must hold: availability, a logged-in user, a protect type other than
     * NONE, usable biometrics and an expired lock.
     */
    private fun canShowBioLock(): Boolean {
        if (!KeyboardUtil.isAvailable(BaseApplicationLike.baseContext)) {
            return false
        }
        if (!LoginUserInfo.getInstance().isLogin(BaseApplicationLike.baseContext)) {
            return false
        }
        if (BiometricAuthenticationProtectSettingType.NONE == getProtectSettingType()) {
            return false
        }
        if (!isBiometricAvailable()) {
            return false
        }
        if (!isLockExpired()) {
            return false
        }

        return true
    }

    private fun needsBioAuth(tagProvider: ListItemRoute?): Boolean {
        if (BiometricAuthenticationProtectSettingType.NONE == getProtectSettingType()) {
            return false
        }

        if (!KeyboardUtil.isAvailable(BaseApplicationLike.baseContext)) {
            return false
        }
        if (!LoginUserInfo.getInstance().isLogin(BaseApplicationLike.baseContext)) {
            return false
        }

        // Copies the registry's route infos and appends the target's activity info, so the target
        // counts as the current, last route.
        val routeInfoCollect = ArrayList(RouteInfoRegistry.getUpdateInfos())
        if (null != tagProvider?.mActivityInfo) {
            routeInfoCollect.add(tagProvider.mActivityInfo!!)
        }

        // Example: with infos [A, B] and target C, only C is checked against the blacklist; if C
        // is GestureCodeLockActivity, the result is false.
        val currentRouteInfo = routeInfoCollect.lastOrNull()
        if (null != currentRouteInfo && blackListClassNames.contains(currentRouteInfo.name)) {
            return false
        }

        // Any tag on any collected route that maps to a protected item type is enough; tags that
        // fromValue does not know are skipped.
        for (routeInfo in routeInfoCollect) {
            for (tag in routeInfo.tags) {
                BiometricAuthenticationProtectItemType.fromValue(tag)?.apply {
                    if (isItemProtected(this)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * True only under ENABLED while biometric setup is not yet done; FORCE and DISABLED are
     * handled before this is called.
     */
    private fun isDomainLockEnabled(): Boolean {
        if (CommonUsingSetting.ENABLED != DomainSettingsManager.getInstance().getBiometricAuthenticationSetting()) {
            return false
        }
        return !AppSettings2.getInstance().isBiometricSetupDone(BaseApplicationLike.baseContext)
    }

}
