package com.selnotro.atwork.biz.splash.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.AppSettings
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity
import com.selnotro.atwork.modules.login.activity.LoginWithAccountHavingFaceAuthActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.splash.manager.SplashStartManager
import com.selnotro.atwork.policy.agreement.showPolicyDialog
import com.selnotro.atwork.support.BackHandledFragment

/**
 * The launch screen: it waits for the start-up tasks that block it (through [SplashStartManager]),
 * then opens the main screen for a logged-in user, else the login screen. Where BeeWorks.json
 * requires the privacy policy and it is not signed yet, the policy dialog comes first.
 */
class SplashFragment : BackHandledFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (BeeWorksManager.getInstance()?.config?.isPrivacyPolicyRequired == true && !AppSettings.isPrivacyPolicySigned(requireContext())) {
            showPolicyDialog(requireActivity(), this)
            return
        }
        runSplashTasks()
    }

    /** Called once the tasks that wait for the signed privacy policy have run. */
    fun onInitFinished() {
        runSplashTasks()
    }

    /** The next screen opens only once the splash runs its tasks, never while the policy is unsigned. */
    private fun runSplashTasks() {
        SplashStartManager.registerNextAction { goNext() }
        SplashStartManager.run()
    }

    override fun onBackPressed(): Boolean = false

    private fun goNext() {
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        val intent = if (LoginUserInfo.getInstance().isLogin(activity)) {
            MainActivity.createIntent(activity, false)
        } else if (BeeWorksManager.getInstance().isConfigReady() && BeeWorksManager.getInstance().config.loginConfig.isFaceAuthEnabled()) {
            // As the lock's fallback goes to login: the face login where BeeWorks enables it.
            LoginWithAccountHavingFaceAuthActivity.newIntent(activity)
        } else {
            LoginWithAccountActivity.getLoginIntent(activity)
        }
        startActivity(intent)
        activity.finish()
    }
}
