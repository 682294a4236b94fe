/*
 * Shows the blocking user agreement and privacy policy dialog over the splash screen and handles
 * the user's answer. showPolicyDialog builds an EditAlertDialogFragment whose content comes from
 * buildPolicyText, where three phrases in one string become colored links that open
 * WebViewActivity. Declining opens a second dialog that either exits by finishing the activity or
 * goes back to the first dialog. Accepting requires the dialog's policy checkbox; it then stores
 * the agreement, enables face bio, and runs init tasks whose completion calls
 * splashFragment.onInitFinished. DismissOnClickListener closes only the dialog it was given.
 */
package com.selnotro.atwork.policy.agreement

import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.biz.splash.fragment.SplashFragment
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.shared.AppSettings
import com.selnotro.atwork.infrastructure.utils.DensityUtils
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import com.selnotro.atwork.modules.init.InitManager
import com.selnotro.atwork.modules.protocol.EditAlertDialogFragment
import com.selnotro.atwork.utils.ToastUtil
import com.w6s.face_bio_lib.FaceBioHelper

fun showPolicyDialog(activity: FragmentActivity, splashFragment: SplashFragment) {
    val dialog = EditAlertDialogFragment()
    dialog.setTitle(activity, R.string.user_agreement_and_privacy_policy_title);
    dialog.setContent(buildPolicyText(activity))

    // The clickable spans built in buildPolicyText respond to taps only when a LinkMovementMethod
    // is set on the view that shows them.
    dialog.setContentMovementMethod(LinkMovementMethod.getInstance())

    // Takes 60% of the screen width and passes it through dip2px before applying it as the dialog
    // width.
    val width: Float = ScreenUtils.getScreenWidth(BaseApplicationLike.baseContext) * 0.6f
    dialog.setWidth(DensityUtils.dip2px(BaseApplicationLike.baseContext, width))
    dialog.setDialogCancelable(false)
    // Neither back press nor a touch outside it can dismiss the dialog.
    dialog.setCanceledOnTouchOutside(false)
    dialog.setMessageMovementMethod(LinkMovementMethod.getInstance())
    dialog.setLeftBtnText(activity, R.string.left_btn_content);
    dialog.setRightBtnText(activity, R.string.right_btn_content);
    dialog.setRightBtnStyle(R.color.tangsdk_menu_item_pressed_color, Typeface.BOLD);

    dialog.setShowDivider(true)
    dialog.setLeftBtnClickListener(object : EditAlertDialogFragment.OnLeftBtnClickListener {
        override fun onClick(item: String) {
            // A second dialog is stacked over the first, and the first stays open until the user
            // chooses to exit.
            val fragment = EditAlertDialogFragment()
            fragment.setTitle(activity.getString(R.string.user_agreement_and_privacy_policy_reject_title))
            fragment.setContent(
                activity.getString(
                    R.string.user_agreement_and_privacy_policy_children_content,
                    activity.getString(com.jalvevia.cassdk.R.string.app_name)
                )
            )
            fragment.setLeftBtnText(activity.getString(R.string.user_agreement_and_privacy_policy_reject_exit_app));
            fragment.setLeftBtnClickListener(object : EditAlertDialogFragment.OnLeftBtnClickListener {
                override fun onClick(item: String) {
                    // Exit closes both dialogs and finishes the activity without storing
                    // agreement.
                    fragment.dismiss()
                    dialog.dismiss()
                    activity.finish()
                }
            })
            fragment.setRightBtnText(activity.getString(R.string.read_user_agreement_and_privacy_policy));
            // Reading again dismisses only this reject dialog, returning to the original one,
            // which is still showing.
            fragment.setRightBtnClickListener(DismissOnClickListener(fragment))

            // Exceptions from show are printed and swallowed, so the reject dialog may simply not
            // appear.
            try {
                fragment.show(activity.supportFragmentManager, "MAIN_ACTIVITY")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    });
    dialog.setRightBtnClickListener(object : EditAlertDialogFragment.OnBrightBtnClickListener {
        override fun onClick(item: String) {
            // If the checkbox is not ticked, a toast names both documents and the dialog stays
            // open.
            if (!dialog.isPolicyChecked) {
                ToastUtil.showToast(
                    R.string.please_agree_policy_service_and_policy_privacy,
                    AtworkApplicationLike.getResourceString(R.string.policy_service_book_brackets),
                    AtworkApplicationLike.getResourceString(R.string.policy_privacy_book_brackets)
                )
                return
            }

            dialog.dismiss()
            // Agreement is stored before the init tasks start; the splash screen moves on only
            // from their completion callback.
            AppSettings.setPolicyAgreed(activity, true)
            FaceBioHelper.setFaceBioEnabled(activity, true)

            InitManager.runApplicationInitTasksSignedPrivacyPolicy(BaseApplicationLike.baseContext) {
                splashFragment.onInitFinished()
            }
        }
    });


    // The dialog is shown only while the splash fragment is attached; otherwise nothing is shown
    // and no init runs.
    if (splashFragment.isAdded) {
        try {
            dialog.show(activity.supportFragmentManager, "MAIN_ACTIVITY")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/**
 * Each phrase is located with indexOf in the full content string, so only its first occurrence is
 * styled, and the phrase must appear in the content for the span range to be valid. Each range
 * gets a ClickableSpan and a ForegroundColorSpan with the same bounds.
 */
private fun buildPolicyText(activity: FragmentActivity): SpannableString {
    val textPolicyPrivacy = activity.getString(R.string.policy_privacy_book_brackets)
    val textPolicyService = activity.getString(R.string.policy_service_book_brackets)
    val textOther = activity.getString(R.string.policy_other_book_brackets)
    val word = activity.getString(R.string.user_agreement_and_privacy_policy_content);
    val  spannableString = SpannableString(word);
    // Opens the privacy policy URL from UrlConstantManager in WebViewActivity with sharing turned
    // off.
    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {

            val url: String = UrlConstantManager.getInstance().getPrivacyPolicyUrl()
            val webViewControlAction = WebViewControlAction.create()
            webViewControlAction.setUrl(url)
            webViewControlAction.setShowShare(false)
            val intent: Intent = WebViewActivity.getIntent(activity, webViewControlAction)

            widget.context.startActivity(intent)
        }
    },
        word.indexOf(textPolicyPrivacy), word.indexOf(textPolicyPrivacy) + textPolicyPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // The color comes from a separate span, so the link text is drawn in skin_secondary over the
    // same range as the clickable span.
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.skin_secondary)),
        word.indexOf(textPolicyPrivacy), word.indexOf(textPolicyPrivacy) + textPolicyPrivacy.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Same pattern as above, for the service agreement URL.
    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {

            val url: String = UrlConstantManager.getInstance().getProtocolServiceUrl()
            val webViewControlAction = WebViewControlAction.create()
            webViewControlAction.setUrl(url)
            webViewControlAction.setShowShare(false)
            val intent: Intent = WebViewActivity.getIntent(activity, webViewControlAction)

            widget.context.startActivity(intent)
        }
    },
        word.indexOf(textPolicyService), word.indexOf(textPolicyService) + textPolicyService.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.skin_secondary)),
        word.indexOf(textPolicyService), word.indexOf(textPolicyService) + textPolicyService.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // The third phrase opens a fixed address instead of one from UrlConstantManager.
    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            val url = "https://portal.example:9010/public/apps/APP_ID_PLACEHOLDER/articles/ARTICLE_ID_PLACEHOLDER";

            val webViewControlAction = WebViewControlAction.create()
            webViewControlAction.setUrl(url)
            webViewControlAction.setShowShare(false)
            val intent: Intent = WebViewActivity.getIntent(activity, webViewControlAction)
            widget.context.startActivity(intent)
        }
    },
        word.indexOf(textOther), word.indexOf(textOther) + textOther.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.skin_secondary)),
        word.indexOf(textOther), word.indexOf(textOther) + textOther.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return spannableString;
}

/**
 * Used for the reject dialog's right button; it dismisses its own fragment and nothing else.
 */
internal class DismissOnClickListener(private val fragment: EditAlertDialogFragment) :
    EditAlertDialogFragment.OnBrightBtnClickListener {
    override fun onClick(item: String) {
        fragment.dismiss()
    }
}
