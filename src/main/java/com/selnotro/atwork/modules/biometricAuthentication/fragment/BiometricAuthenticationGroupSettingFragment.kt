/*
 * Shows the biometric setting groups as a list and opens the activity matching the tapped group.
 * Once the view exists, onViewCreated sets the title, builds the adapter over the fixed group
 * list, and then attaches the click handlers. The back arrow and the back action both end in
 * finish().
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationSettingsActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.FaceBioSettingActivity
import com.selnotro.atwork.modules.biometricAuthentication.adapter.BiometricAuthenticationGroupSettingListAdapter
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationGroupSetting
import com.selnotro.atwork.support.BackHandledFragment
import kotlinx.android.synthetic.main.fragment_biometric_authentication_group_settings.*

class BiometricAuthenticationGroupSettingFragment : BackHandledFragment(){

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    private lateinit var adapter: BiometricAuthenticationGroupSettingListAdapter

    // The list holds the fingerprint and gesture entry and the face entry, and the click handler
    // maps each entry to its activity, so any entry added here needs a matching branch below.
    private val groupSettings = arrayListOf<BiometricAuthenticationGroupSetting>(BiometricAuthenticationGroupSetting.FINGER_PRINT_AND_GESTURE_CODE, BiometricAuthenticationGroupSetting.FACE_BIO)

    // requireView() throws if the fragment has no view yet, so these lookups only work after
    // onCreateView has returned the inflated layout; bindTitle and registerListener read the
    // lateinit fields set here.
    override fun initViews(view: View) {
        tvTitle = requireView().findViewById(R.id.title_bar_common_title)
        ivBack = requireView().findViewById(R.id.title_bar_common_back)
    }

    private fun bindTitle() {
        tvTitle.text = getResourceString(R.string.biometric_authentication)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_biometric_authentication_group_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initData creates the adapter that registerListener attaches to, so
        // calling registerListener first would read an uninitialized lateinit and throw.
        bindTitle()
        initData()
        registerListener()
    }

    private fun initData() {
        adapter = BiometricAuthenticationGroupSettingListAdapter(groupSettings)

        rvSettingList.adapter = adapter
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            handleBackPressed()
        }

        // The position indexes groupSettings directly, which holds because the adapter was built
        // on that same list with no header; for example, position 1 opens the face setting.
        adapter.setOnItemClickListener { _, _, position ->
            when (groupSettings[position]) {
                BiometricAuthenticationGroupSetting.FINGER_PRINT_AND_GESTURE_CODE -> {
                    BiometricAuthenticationSettingsActivity.launch(mActivity)
                }

                BiometricAuthenticationGroupSetting.FACE_BIO -> {
                    FaceBioSettingActivity.launch(mActivity)
                }
            }

        }

    }

    // finish() runs before the return, so the screen closes whatever the caller does with the
    // returned false.
    override fun handleBackPressed(): Boolean {
        finish()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
