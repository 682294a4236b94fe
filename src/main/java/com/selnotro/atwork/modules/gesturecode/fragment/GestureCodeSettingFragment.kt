package com.selnotro.atwork.modules.gesturecode.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.selnotro.atwork.gesture.settings.GestureSettingsAdapter
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.newland.workplus.R

/**
 * The gesture code settings: a switch that turns the code lock on (through its setup, request 0)
 * or off (through the lock, request 1), and a row to change the code.
 */
class GestureCodeSettingFragment : BackHandledFragment() {

    private lateinit var adapter: GestureSettingsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gesture_code_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = GestureSettingsAdapter(this, arrayOf(getString(R.string.open_gesture_code), getString(R.string.edit_gesture_code)))
        view.findViewById<ListView>(R.id.lv_gesture_code_settings).adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            AppSettings2.getInstance().setCodeLockEnabled(requireContext(), 0 == requestCode)
            if (0 == requestCode) {
                LoginUserInfo.getInstance().mIsInitOpenCodeLock = true
            } else {
                LoginUserInfo.getInstance().mLastCodeLockTime = -1L
            }
        }
        // The switch shows the stored state again, also when the screen it opened was left.
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean = false
}
