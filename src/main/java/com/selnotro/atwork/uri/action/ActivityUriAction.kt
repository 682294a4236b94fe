/*
 * A route action that opens mail through MailSetupLauncher only when the URI path is blank and the
 * context is an Activity. In every other case start does nothing.
 */
package com.selnotro.atwork.uri.action

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.selnotro.atwork.infrastructure.action.UriRouteAction
import com.selnotro.atwork.mail.MailSetupLauncher
import com.selnotro.atwork.infrastructure.utils.StringUtils

/**
 * 该 action 内直接进入具体某一个页面
 */
class ActivityUriAction(uri: Uri) : UriRouteAction(uri) {

    override fun start(context: Context) {
        if (StringUtils.isBlank(uri?.path) && context is Activity) {
            MailSetupLauncher.openMailIfReady(context as Activity)
        }
    }
}
