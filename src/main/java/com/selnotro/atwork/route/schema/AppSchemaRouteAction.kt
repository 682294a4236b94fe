/*
 * Opens screens for an app schema Uri by matching its path against three routes and does nothing
 * for any other path. The identity-code path, and the QR-code path when NlpccsCasManager is
 * unavailable, query the login user asynchronously. On success they start PersonalQrcodeActivity
 * for that user, and on network failure they pass the error to ErrorHandleUtil. The QR-code path
 * may show a loading dialog that its callbacks dismiss. The feedback path opens FeedbackActivity
 * directly.
 */
package com.selnotro.atwork.route.schema

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.component.LoadingDialogController
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.aboutme.activity.PersonalQrcodeActivity
import com.selnotro.atwork.modules.aboutatwork.activity.FeedbackActivity
import com.selnotro.atwork.modules.nlpccs.manger.NlpccsCasManager
import com.selnotro.atwork.modules.route.activity.SchemaRouteActivity
import com.selnotro.atwork.infrastructure.action.UriRouteAction
import com.selnotro.atwork.utils.ErrorHandleUtil

/**
 * Handles the paths /businessCard/idcode, /businessCard/qrcode and /me/feedback
 */
class AppSchemaRouteAction(uri: Uri?): UriRouteAction(uri) {

    override fun start(context: Context) {
        // A null uri or path matches no route, so start then returns without doing anything.
        val path = uri?.path

        // Matching ignores case, so /BusinessCard/IDCode also takes this route.
        if ("/businessCard/idcode".equals(path, true)) {
            AtworkApplicationLike.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
                override fun networkFail(errorCode: Int, errorMsg: String) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg)
                }

                override fun onSuccess(user: User) {
                    val intent = PersonalQrcodeActivity.createIntent(context, user)
                    context.startActivity(intent)
                }
            })
            return
        }

        if ("/businessCard/qrcode".equals(path, true)) {
            var loadingDialog : LoadingDialogController? = null

            // No loading dialog is shown when called from SchemaRouteActivity; elsewhere it stays
            // up until the NlpccsCasManager route callback or the login user query dismisses it.
            if(context !is SchemaRouteActivity) {
                loadingDialog = LoadingDialogController(context)
                loadingDialog.showLoading()
            }

            if (NlpccsCasManager.isAvailable()) {
                (context as? Activity)?.let {
                    NlpccsCasManager.route(it) {
                        loadingDialog?.dismissLoading()
                    }
                }
            } else {
                // Same user-query flow as the identity-code path, except that both callbacks also
                // dismiss the optional loading dialog.
                AtworkApplicationLike.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
                    override fun networkFail(errorCode: Int, errorMsg: String) {
                        loadingDialog?.dismissLoading()
                        ErrorHandleUtil.handleError(errorCode, errorMsg)
                    }

                    override fun onSuccess(user: User) {
                        loadingDialog?.dismissLoading()
                        val intent = PersonalQrcodeActivity.createIntent(context, user)
                        context.startActivity(intent)
                    }
                })
            }

            return
        }

        // Feedback needs no user, so it opens synchronously.
        if ("/me/feedback".equals(path, true)) {
            context.startActivity(FeedbackActivity.createIntent(context))
            return
        }
    }
}
