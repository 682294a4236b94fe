/*
 * Activity that shows a CtidQrcodeFragment full screen with brightness raised, both set in
 * onCreate through ScreenUtils, and it is opened through the companion's explicit intent.
 */
package com.selnotro.atwork.modules.nlpccs.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.modules.nlpccs.fragment.CtidQrcodeFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class CtidQrcodeActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return CtidQrcodeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // After this base call returns, the screen is switched to full screen and the brightness
        // is set, so those window changes follow the base setup.
        super.onCreate(savedInstanceState)
        //全屏显示
        ScreenUtils.setFullScreen(this, true);
        //调整屏幕亮度
        ScreenUtils.setBrightness(this, 1F);
    }

    companion object IntentFactory {

        fun getIntent(context: Context): Intent {
            return Intent(context, CtidQrcodeActivity::class.java)
        }

    }

}
