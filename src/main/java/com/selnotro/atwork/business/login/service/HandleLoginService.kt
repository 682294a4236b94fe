package com.selnotro.atwork.business.login.service

import android.content.Context
import android.content.Intent
import com.selnotro.atwork.infrastructure.action.RouteAction
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity

/**
 * Sends a user who is not logged in to the login screen, and keeps the route action that was
 * asked for meanwhile: the login screen hands it on (startPending) once the user is logged in.
 */
class HandleLoginService private constructor() {

    private var pendingAction: RouteAction? = null

    companion object {
        private val instance = HandleLoginService()

        @JvmStatic
        fun getInstance(): HandleLoginService = instance

        /**
         * Opens the login screen, with the account filled in when username is given; allowBack
         * lets back return to where the user came from.
         */
        @JvmStatic
        fun handleLogin(context: Context, username: String?, allowBack: Boolean) {
            val intent = LoginWithAccountActivity.getIntentWithUsername(context, username, allowBack)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /** Keeps the action to run after the login; a null one clears what was kept. */
    fun dispatch(action: RouteAction?) {
        pendingAction = action
    }

    /** Runs the kept action, if any, once; answers whether there was one. */
    fun startPending(context: Context): Boolean {
        val action = pendingAction ?: return false
        pendingAction = null
        action.start(context)
        return true
    }
}
