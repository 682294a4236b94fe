package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selnotro.atwork.component.LoadingDialogController
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.selnotro.atwork.support.BaseActivity
import com.selnotro.atwork.utils.IntentUtil
import java.io.Serializable

/**
 * Right after the Mode extra is read in onCreate, this activity opens the camera with request code
 * 3. If the camera returns RESULT_OK, a loading dialog is shown and the activity stays open. Any
 * other code or result is passed on through setResult, and the activity finishes.
 */
class FaceBioSetNegativeActivity : BaseActivity() {

    /**
     * Read from "DATA_MODE" in onCreate. If that extra is missing, the cast throws.
     */
    private lateinit var mode: Mode

    companion object FaceBioSetNegativeLauncher {

        fun launch(context: Context, mode: Mode) {
            val intent = Intent(context, FaceBioSetNegativeActivity::class.java)
            intent.putExtra("DATA_MODE", mode)
            context.startActivity(intent)
        }
    }


    /**
     * Serializable so that launch can put it into the intent and onCreate can read it back with
     * getSerializableExtra.
     */
    enum class Mode : Serializable {
        NEW, UPDATE
    }


    override fun changeStatusBar() {
        StatusBarUtil.setStatusBarStyle(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 3, the camera call made in onCreate, keeps this
        // activity alive. For example, a cancelled camera returns RESULT_CANCELED and ends up in
        // the else branch.
        if (3 == requestCode && Activity.RESULT_OK == resultCode) {

            LoadingDialogController(this).showLoadingCancelable(false)
        } else {

            // The caller receives the same resultCode the camera produced, with no data intent.
            setResult(resultCode)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mode = intent.getSerializableExtra("DATA_MODE") as Mode

        IntentUtil.camera(this, 3)
    }


}
