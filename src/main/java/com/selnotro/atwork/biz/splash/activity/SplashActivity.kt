package com.selnotro.atwork.biz.splash.activity

import androidx.fragment.app.Fragment
import com.selnotro.atwork.biz.splash.fragment.SplashFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The launcher activity: it shows the splash.
 */
class SplashActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = SplashFragment()
}
