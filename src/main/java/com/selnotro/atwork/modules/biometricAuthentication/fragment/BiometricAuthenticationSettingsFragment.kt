/*
 * Shows a settings screen where the user turns fingerprint and gesture-code unlock on or off,
 * edits the gesture code and picks the protect setting and protect duration. The row list
 * bioAuthList is rebuilt by refreshAll from AppSettings2, the domain biometric setting and device
 * checks; refreshAll runs on every onResume and whenever the local ACTION_REFRESH broadcast
 * arrives. The adapter shares that list, and its click callbacks map a row position back to an
 * item type. Switch taps flip the switch, then after 500 ms open the fingerprint dialog or a
 * gesture-code activity, whose result updates the stored settings. Leaving runs or cancels
 * BiometricAuthenticationRouter, or asks to log out when the domain forces biometrics and none is
 * available.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.biometric.getProtectSettingType
import com.selnotro.atwork.biometric.hasEnrolledFingerprints
import com.selnotro.atwork.biometric.isBiometricAvailable
import com.selnotro.atwork.biometric.isFingerprintHardwareAvailable
import com.selnotro.atwork.biometric.ui.RefreshBroadcaster
import com.selnotro.atwork.component.CommonPopSelectData
import com.selnotro.atwork.component.CommonPopSelectListDialogFragment
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.domain.CommonUsingSetting
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationProtectSettingActivity
import com.selnotro.atwork.modules.biometricAuthentication.adapter.BiometricAuthenticationSettingListAdapter
import com.selnotro.atwork.modules.biometricAuthentication.adapter.OnClickItemCommonBtnListener
import com.selnotro.atwork.modules.biometricAuthentication.fragment.OnClickItemSwitchBtnListener
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationSettingItemType
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity
import com.selnotro.atwork.modules.login.activity.LoginWithAccountHavingFaceAuthActivity
import com.selnotro.atwork.support.BackHandledFragment

/**
 * Biometric 設定Fragment
 */
class BiometricAuthenticationSettingsFragment : BackHandledFragment() {
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvRightest: TextView

    private lateinit var adapter: BiometricAuthenticationSettingListAdapter
    /**
     * Read from the INTENT_DATA_MODE argument and stays 0 when there are no arguments. 0 hides the
     * right title button; 1 together with an ENABLED domain setting makes isEditGestureVisible
     * true.
     */
    private var mode = 0
    /**
     * Ordered row types, held by the adapter as this same list. refreshItems rebuilds it and both
     * click listeners index it by adapter position, so it must match what the adapter last drew.
     */
    private val bioAuthList = ArrayList<BiometricAuthenticationSettingItemType>()
    /**
     * Duration choices in minutes, in the order the picker shows them. The chosen entry is stored
     * in milliseconds, so 5 becomes 5 * 60 * 1000 = 300000.
     */
    private val protectDurationSelectList = arrayListOf<Long>(0, 5, 10)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_biometric_authentication_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupTitle reads the lateinit tvTitle, so initViews must already have assigned the
        // views. initData creates the adapter, so it has to run before registerListener attaches
        // listeners to it.
        setupTitle()

        initData()

        registerListener()

        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        registerRefreshReceiver()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the rows and the right button each time the screen comes back, which picks up
        // changes made in the gesture-code and protect-setting activities.
        refreshAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRefreshReceiver()
    }
    /**
     * Returns true, consuming back and keeping the screen open, only in the logout case. Every
     * other path finishes the fragment and returns false.
     */
    override fun onBackPressed(): Boolean {
        if(isLogoutRequired()) {
            AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE).run {
                setTitleRes(R.string.ask_sure_to_log_out)
                setOnPositiveButtonClickListener { logout() }
                show()
            }
            return true
        } else  if (isBiometricAvailable() || isEditGestureVisible()) {
            if (BiometricAuthenticationRouter.shouldAction()) {
                activity?.let {
                    BiometricAuthenticationRouter.action(it)
                    resetProtectDuration()
                }
            }
        } else {
            if (BiometricAuthenticationRouter.shouldAction()) {
                activity?.let {
                    BiometricAuthenticationRouter.cancel(it)
                }
            }
        }
        finish()

        return false
    }

    override fun initViews(view: View) {
        // Looks views up through requireView rather than the view parameter, so the fragment's
        // view must already exist.
        tvTitle = requireView().findViewById(R.id.title_bar_common_title)
        ivBack = requireView().findViewById(R.id.title_bar_common_back)
        tvRightest = requireView().findViewById(R.id.title_bar_common_right_text)
    }

    private fun setupTitle() {
        tvTitle.text = i18n(R.string.fingerprint_and_gesture_code_bio_setting)
    }

    /**
     * Clears application data, then opens either the face-auth login, when the BeeWorks config
     * exists and enables face auth, or the plain account login. Finishes this screen afterwards.
     */
    private fun logout() {
        AtworkApplicationLike.clearData()

        val useFaceVerify = BeeWorksManager.getInstance().run {
            hasConfig() && config.faceAuth.isEnabled()
        }

        if(useFaceVerify) {
            startActivity(LoginWithAccountHavingFaceAuthActivity.getFaceAuthLoginIntent(mActivity))
        }else {
            startActivity(LoginWithAccountActivity.getLoginIntent(mActivity))
        }
        finish()
    }

    /**
     * Refused when the setting is forced and gesture is the only enabled method. Otherwise the
     * switch flips at once and the gesture-code activity opens after 500 ms. The stored setting
     * changes only in onActivityResult, and onResume's refresh redraws the rows.
     */
    private fun onGestureSwitchClicked(view: CommonItemView) {
        if(isCloseGestureBlocked()) {
            toast(R.string.notice_cannot_close_all_biometric_authentication)
        }else {
            view.switchBtn.toggle()
            view.postDelayed({
                openGestureCodeSetup()
            }, 500)
        }
    }

    /**
     * Refused when the system has no enrolled fingerprint, or when fingerprint is the only method
     * left under a forced setting. Otherwise the new switch state is captured before the 500 ms
     * delay and saved only if FingerprintAuthFragment reports success. Dismissing the dialog calls
     * RefreshBroadcaster.broadcastRefresh whether or not it succeeded.
     */
    private fun onFingerprintSwitchClicked(commonItemView: CommonItemView) {
        if(!hasEnrolledFingerprints()) {
            toast(R.string.notice_to_set_system_biometric_authentication)
        }else if(isCloseFingerprintBlocked()) {
            toast(R.string.notice_cannot_close_all_biometric_authentication)
        }else {
            commonItemView.switchBtn.toggle()
            val enabled = commonItemView.switchBtn.isChecked
            commonItemView.postDelayed({
                FingerprintAuthFragment.show(this, object : IFingerPrintAuthListener {
                    override fun onDialogDismiss() {
                        RefreshBroadcaster.broadcastRefresh()
                    }

                    override fun onSucceed() {
                        AppSettings2.getInstance().setFingerprintEnabled(BaseApplicationLike.baseContext, enabled)
                    }
                })
            }, 500)
        }
    }

    /**
     * Used in mode 1 when isEditGestureVisible holds. The text is black and reads done_action when
     * biometric is available, else over_jump.
     */
    private fun showEnabledRightButton() {
        tvRightest.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_item_black))
        if (isBiometricAvailable()) {
            tvRightest.setText(R.string.done_action)
        } else {
            tvRightest.setText(R.string.over_jump)
        }
        tvRightest.visibility = View.VISIBLE
    }

    private fun initData() {
        if (arguments != null) {
            // getInt gives 0 when the key is missing, so mode stays 0 in that case too.
            mode = arguments?.getInt("INTENT_DATA_MODE")!!
        }
        adapter = BiometricAuthenticationSettingListAdapter(bioAuthList)
        val rv: RecyclerView = requireView().findViewById(R.id.rvSettingList)
        rv.adapter = adapter
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Works like back without the logout check or a cancel. When no method is available and
        // this is not the optional mode-1 case, it only finishes and leaves the router untouched.
        tvRightest.setOnClickListener {
            if(isBiometricAvailable() || isEditGestureVisible()) {
                if (BiometricAuthenticationRouter.shouldAction()) {
                    activity?.let {
                        BiometricAuthenticationRouter.action(it)
                        resetProtectDuration()
                    }
                }
            }
            finish()
        }

        adapter.setItemCommonListener(object : OnClickItemCommonBtnListener {
            override fun onClick(commonItemView: CommonItemView, position: Int) {
                // FINGER_PRINT and GESTURE_CODE rows are handled by the switch listener below, so
                // they fall into the empty else here.
                when (bioAuthList[position]) {
                    BiometricAuthenticationSettingItemType.PROTECT_SETTING -> {
                        openProtectSetting()
                    }
                    BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING -> {
                        showDurationPicker()
                    }
                    BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE -> {
                        openGestureCodeLock()
                    }
                    else -> {}
                }
            }
        })
        adapter.setItemSwitchListener(object : OnClickItemSwitchBtnListener {
            override fun onClick(commonItemView: CommonItemView, position: Int) {
                when (bioAuthList[position]) {
                    BiometricAuthenticationSettingItemType.FINGER_PRINT -> {
                        onFingerprintSwitchClicked(commonItemView)
                    }
                    BiometricAuthenticationSettingItemType.GESTURE_CODE -> {
                        onGestureSwitchClicked(commonItemView)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Builds labels from protectDurationSelectList in the same order, so the clicked position maps
     * back to its minute value. The current duration text is passed as the preselected entry.
     */
    private fun showDurationPicker() {
        val newDialogFragment = CommonPopSelectListDialogFragment()

        val timeOutStrList = arrayListOf<String>()
        for (timeout in protectDurationSelectList) {
            timeOutStrList.add(formatDuration(timeout))
        }
        val selectData = CommonPopSelectData(timeOutStrList, getCurrentDurationText())
        newDialogFragment.setData(selectData)
        newDialogFragment.setOnClickItemListener(object : CommonPopSelectListDialogFragment.OnClickItemListener {
            override fun onClick(position_in_list: Int, value: String) {
                val duration = protectDurationSelectList[position_in_list]

                // Stored in milliseconds, so choosing 10 minutes saves 600000.
                AppSettings2.getInstance().setBiometricProtectDuration(BaseApplicationLike.baseContext, duration * 60 * 1000)
                // Only redraws so the duration row shows the new value; the row list itself does
                // not change.
                adapter.notifyDataSetChanged()
            }
        })

        val fm: FragmentManager? = fragmentManager
        newDialogFragment.show(fm!!, "bioAuthProtectDurationSelectPopup")
    }

    private fun registerRefreshReceiver() {
        val filter = IntentFilter()  //过滤器
        filter.addAction("ACTION_REFRESH")
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).registerReceiver(bdcast, filter)
    }
    /**
     * Intents without an action are ignored. ACTION_REFRESH triggers the same refreshAll as
     * onResume.
     */
    private val bdcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return

            when (action) {
                "ACTION_REFRESH" -> refreshAll()
                else -> {}
            }
        }
    }

    private fun openProtectSetting() {
        activity?.let {
            BiometricAuthenticationProtectSettingActivity.launch(it)
        }
    }

    /**
     * With code lock already on, the lock activity opens with INTENT_MODE_RESET, which is the
     * switch turning off. Otherwise the input activity sets up a new code with INTENT_MODE_SETUP.
     * The request code also serves as the intent mode.
     */
    private fun openGestureCodeSetup() {
        if (AppSettings2.getInstance().isCodeLockEnabled(BaseApplicationLike.baseContext)) {
            startActivityForResult(GestureCodeLockActivity.getLockIntent(activity, INTENT_MODE_RESET), INTENT_MODE_RESET)
        } else {
            startActivityForResult(GestureCodeInputActivity.getInputIntent(activity, INTENT_MODE_SETUP), INTENT_MODE_SETUP)
        }
    }


    /**
     * Ignores any result other than RESULT_OK. A successful RESET turns code lock off and sets the
     * last lock time to -1. A successful SETUP turns it on and sets mIsInitOpenCodeLock.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        if (INTENT_MODE_RESET == requestCode) {
            AppSettings2.getInstance().setCodeLockEnabled(mActivity, false)
            LoginUserInfo.getInstance().mLastCodeLockTime = -1L
        } else if (requestCode == INTENT_MODE_SETUP) {
            AppSettings2.getInstance().setCodeLockEnabled(mActivity, true)
            LoginUserInfo.getInstance().mIsInitOpenCodeLock = true
        }
    }

    private fun openGestureCodeLock() {
        startActivity(GestureCodeLockActivity.getLockIntentForTarget(activity, GestureCodeInputActivity::class.java))
    }

    /**
     * Called right after the router action when leaving; it sets the stored protect status to -1.
     */
    private  fun resetProtectDuration() {
        AppSettings2.getInstance().setProtectStatus(BaseApplicationLike.baseContext, -1)
    }

    /**
     * Row order is fingerprint, gesture, edit gesture (only with code lock on), protect setting
     * (only when biometric is available), then duration (only for START_CLIENT). Example: hardware
     * present, flag on, fingerprint off, code lock on, biometric available, START_CLIENT. This
     * yields GESTURE_CODE, EDIT_GESTURE_CODE, PROTECT_SETTING, PROTECT_DURATION_SETTING;
     * fingerprint is hidden by isFingerprintSettingsAllowed.
     */
    private fun refreshItems() {
        synchronized(bioAuthList) {
            bioAuthList.clear()

            if (isFingerprintItemVisible()) {
                bioAuthList.add(BiometricAuthenticationSettingItemType.FINGER_PRINT)
            }
            if (isGestureItemVisible()) {
                bioAuthList.add(BiometricAuthenticationSettingItemType.GESTURE_CODE)
            }

            if (AppSettings2.getInstance().isCodeLockEnabled(BaseApplicationLike.baseContext)) {
                bioAuthList.add(BiometricAuthenticationSettingItemType.EDIT_GESTURE_CODE)
            }

            if (isBiometricAvailable()) {
                bioAuthList.add(BiometricAuthenticationSettingItemType.PROTECT_SETTING)
                if (BiometricAuthenticationProtectSettingType.START_CLIENT == getProtectSettingType()) {
                    bioAuthList.add(BiometricAuthenticationSettingItemType.PROTECT_DURATION_SETTING)
                }
            }
        }

        // Runs after the lock is released, once the list is complete, so the adapter redraws the
        // whole new list.
        adapter.notifyDataSetChanged()
    }

    // 設定が強制で、生体認証が未設定であれば、ログアウト対象にする
    private fun isLogoutRequired() : Boolean {
        if (DomainSettingsManager.getInstance().getBiometricAuthenticationSetting() != CommonUsingSetting.FORCE
        ) {
            return false
        }

        return !isBiometricAvailable()
    }

    // 設定が強制で、指紋のみONの場合は閉じられないようにする
    private fun isCloseFingerprintBlocked() : Boolean {
        // A tap can only turn fingerprint off in this state, since it is on, so every tap is
        // refused.
        if (DomainSettingsManager.getInstance().getBiometricAuthenticationSetting() == CommonUsingSetting.FORCE
            && !AppSettings2.getInstance().isCodeLockEnabled(BaseApplicationLike.baseContext)
            && AppSettings2.getInstance().isFingerprintEnabled(BaseApplicationLike.baseContext)
        ) {
            return true
        }

        return false
    }

    // 設定が強制で、ジェスチャーのみONの場合は閉じられないようにする
    private fun isCloseGestureBlocked() : Boolean {
        if (DomainSettingsManager.getInstance().getBiometricAuthenticationSetting() == CommonUsingSetting.FORCE
            && AppSettings2.getInstance().isCodeLockEnabled(BaseApplicationLike.baseContext)
            && !AppSettings2.getInstance().isFingerprintEnabled(BaseApplicationLike.baseContext)
            ) {
            return true
        }

        return false
    }

    /**
     * Hides the fingerprint row only when gesture alone is on. If fingerprint is on, or neither
     * method is, the row stays.
     */
    private fun isFingerprintSettingsAllowed() : Boolean {
        // 指紋を使う場合
        if(AppSettings2.getInstance().isFingerprintEnabled(BaseApplicationLike.baseContext)) {
            return true
        }

        // ジェスチャーを使う場合無効化
        if (AppSettings2.getInstance().isCodeLockEnabled(BaseApplicationLike.baseContext)) {
            return false
        }

        return true
    }

    /**
     * Mirror of isFingerprintSettingsAllowed: the gesture row is hidden only when fingerprint
     * alone is on.
     */
    private fun isGestureSettingsAllowed() : Boolean {
        // ジェスチャーを使う場合は常に有効化
        if (AppSettings2.getInstance().isCodeLockEnabled(BaseApplicationLike.baseContext)) {
            return true
        }

        // 指紋を使う場合は無効化
        if (AppSettings2.getInstance().isFingerprintEnabled(BaseApplicationLike.baseContext)) {
            return false
        }

        return true
    }

    private fun updateRightButton() {
        // Mode 0 never shows the button. In mode 1 the optional domain setting gets the
        // always-black variant, and any other setting gets the variant enabled by availability.
        if (0 == mode) {
            tvRightest.visibility = View.GONE
        } else if (isEditGestureVisible()) {
            showEnabledRightButton()
        } else {
            showDisabledRightButton()
        }
    }

    // モードが1で、設定が有効(強制ではない)の場合
    private fun isEditGestureVisible(): Boolean {
        return (1 == mode && DomainSettingsManager.getInstance().getBiometricAuthenticationSetting() == CommonUsingSetting.ENABLED)
    }

    /**
     * Always reads done_action, but is enabled and black only when biometric is available,
     * otherwise disabled and grey.
     */
    private fun showDisabledRightButton() {
        tvRightest.setText(R.string.done_action)

        tvRightest.isEnabled = isBiometricAvailable()
        if(tvRightest.isEnabled) {
            tvRightest.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_item_black))
        } else {
            tvRightest.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.title_bar_rightest_text_gray))
        }
        tvRightest.visibility = View.VISIBLE
    }

    /**
     * Needs fingerprint hardware in every case. With AT_WORK_BIO_METRIC_SETTINGS off, the row is
     * shown whenever hardware exists.
     */
    private fun isFingerprintItemVisible(): Boolean {
        if (!isFingerprintHardwareAvailable()) {
            return false
        }

        if (!AppConstants.AT_WORK_BIO_METRIC_SETTINGS.isEnabled()) {
            return true
        }

        return isFingerprintSettingsAllowed()
    }

    private fun isGestureItemVisible(): Boolean {
        if (!AppConstants.AT_WORK_BIO_METRIC_SETTINGS.isEnabled()) {
            return true
        }

        return isGestureSettingsAllowed()
    }

    /**
     * Updates the right button before rebuilding and redrawing the rows.
     */
    private fun refreshAll() {
        updateRightButton()
        refreshItems()
    }

    private fun unregisterRefreshReceiver()  {
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).unregisterReceiver(bdcast)
    }

    companion object {
        /**
         * Request codes for the two gesture activities, also passed as their intent mode.
         * onActivityResult tells the two flows apart by them.
         */
        private const val INTENT_MODE_SETUP = 0
        private const val INTENT_MODE_RESET = 1
    }
}
