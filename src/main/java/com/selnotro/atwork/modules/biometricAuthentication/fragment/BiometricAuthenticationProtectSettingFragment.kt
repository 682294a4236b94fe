/*
 * Lets the user turn biometric protection on or off and, while it is on, switch it per app area.
 * The stored secure status drives the whole screen. refresh() restyles the two header options from
 * it, then rebuilds the list of protectable areas and notifies the adapter. Tapping a header
 * option writes a new status and refreshes, unless the domain setting forces the choice. Tapping a
 * row's switch enables or disables protection for that one area.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.biometric.disableProtect
import com.selnotro.atwork.biometric.enableProtect
import com.selnotro.atwork.biometric.getProtectSettingType
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.model.domain.CommonUsingSetting
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.support.AppConstants
import com.selnotro.atwork.modules.biometricAuthentication.adapter.BiometricAuthenticationProtectSettingAdapter
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.selnotro.atwork.modules.workbench.manager.WorkbenchCardRouter
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.K9MailHelper
import kotlinx.android.synthetic.main.fragment_biometric_authentication_protect_setting.*

class BiometricAuthenticationProtectSettingFragment : BackHandledFragment() {
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    private lateinit var tvRightText: TextView

    // The adapter is built on this same list instance, so updateDataList changes it in place, and
    // any change needs an adapter notify afterwards, as refresh() does.
    private val dataList = arrayListOf<BiometricAuthenticationProtectItemType>()
    private lateinit var adapter: BiometricAuthenticationProtectSettingAdapter

    private lateinit var headerView: View
    private lateinit var tvNeedProtectTip: TextView
    private lateinit var ivNoNeedProtect: ImageView
    private lateinit var ivNoNeedProtectSelect: ImageView
    private lateinit var ivNeedProtect: ImageView
    private lateinit var ivNeedProtectSelect: ImageView

    private lateinit var llNoNeedProtect: View
    private lateinit var llNeedProtect: View


    override fun initViews(view: View) {
        tvTitle = requireView().findViewById(R.id.title_bar_common_title)
        ivBack = requireView().findViewById(R.id.title_bar_common_back)
        tvRightText = requireView().findViewById(R.id.title_bar_common_right_text)

        // The header is inflated with no parent because the adapter adds it as a header view. Its
        // child views are cached here so that every refresh can restyle them without new lookups.
        headerView = LayoutInflater.from(mActivity)
            .inflate(R.layout.component_header_biometric_authtication_protect_setting, null).apply {
            tvNeedProtectTip = this.findViewById(R.id.tvNeedProtectTip)
            ivNoNeedProtect = this.findViewById(R.id.ivNoNeedProtect)
            ivNoNeedProtectSelect = this.findViewById(R.id.ivNoNeedProtectSelect)
            ivNeedProtect = this.findViewById(R.id.ivNeedProtect)
            ivNeedProtectSelect = this.findViewById(R.id.ivNeedProtectSelect)

            llNoNeedProtect = this.findViewById(R.id.llNoNeedProtect)
            llNeedProtect = this.findViewById(R.id.llNeedProtect)

        }
    }

    private fun bindTitle() {
        tvTitle.text = getResourceString(R.string.biometric_authentication)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_biometric_authentication_protect_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTitle()
        initData()
        registerListener()
        // refresh() runs last because it needs the adapter from initData and the header views from
        // initViews.
        refresh()
    }

    // Only NONE counts as unprotected; any other stored type marks the need-protect option as
    // chosen and shows the tip. Each branch sets every icon in the header because the same views
    // are reused on every refresh.
    private fun updateProtectOptions() {
        if (BiometricAuthenticationProtectSettingType.NONE == getProtectSettingType()) {
            tvNeedProtectTip.visibility = View.GONE

            ivNoNeedProtect.setImageResource(R.mipmap.no_need_protect_select)
            updateNoNeedProtectSelect()
            ivNeedProtect.setImageResource(R.mipmap.need_protect_unselect)
            ivNeedProtectSelect.setImageResource(R.mipmap.icon_seclect_no_circular_new)

        } else {
            tvNeedProtectTip.visibility = View.VISIBLE

            ivNoNeedProtect.setImageResource(R.mipmap.no_need_protect_unselect)
            ivNoNeedProtectSelect.setImageResource(R.mipmap.icon_seclect_no_circular_new)
            ivNeedProtect.setImageResource(R.mipmap.need_protect_select)
            updateNeedProtectSelect()
        }


    }

    // With NONE the list is emptied and only the header remains. Otherwise the order is IM,
    // CONTACT, optional WORKBENCH, APP, ME, and then the optional items. For example, if the
    // workbench check fails and only the wallet is enabled, the list is IM, CONTACT, APP, ME,
    // WALLET.
    private fun updateDataList() {
        if (BiometricAuthenticationProtectSettingType.NONE == getProtectSettingType()) {
            dataList.clear()
            return
        }

        dataList.clear()
        dataList.add(BiometricAuthenticationProtectItemType.IM)
        dataList.add(BiometricAuthenticationProtectItemType.CONTACT)
        if (WorkbenchCardRouter.isCurrentOrgWorkbenchLegal()) dataList.add(BiometricAuthenticationProtectItemType.WORKBENCH)
        dataList.add(BiometricAuthenticationProtectItemType.APP)
        dataList.add(BiometricAuthenticationProtectItemType.ME)

        if (RedEnvelopeHelper.isRedEnvelopeEnabled()) dataList.add(BiometricAuthenticationProtectItemType.WALLET)
        // 圈子
        if (OrganizationSettingsManager.getInstance().isMomentsEnabled(AppSettings2.getInstance().getCurrentOrgCode(BaseApplicationLike.baseContext))) dataList.add(BiometricAuthenticationProtectItemType.CIRCLE)
        //email
        if (K9MailHelper.canUseEmail(context)) dataList.add(BiometricAuthenticationProtectItemType.EMAIL)
        // dropbox
        if (AppConstants.HAS_DROPBOX) dataList.add(BiometricAuthenticationProtectItemType.DROPBOX)

    }

    private fun initData() {

        adapter = BiometricAuthenticationProtectSettingAdapter(dataList)

        // The header is added before the adapter is attached, so it appears above the rows from
        // the first layout pass.
        adapter.addHeaderView(headerView)

        rvSettingList.adapter = adapter
    }

    // When the domain forces the setting, the tick uses the disabled style, which matches the
    // click handlers below ignoring taps in that case.
    private fun updateNeedProtectSelect() {
        if (isForcedByDomain()) {
            ivNeedProtectSelect.setImageResource(R.mipmap.icon_selected_disable_new)
        } else {
            ivNeedProtectSelect.setImageResource(R.mipmap.icon_selected_new)
        }
    }

    private fun updateNoNeedProtectSelect() {
        if (isForcedByDomain()) {
            ivNoNeedProtectSelect.setImageResource(R.mipmap.icon_selected_disable_new)
        } else {
            ivNoNeedProtectSelect.setImageResource(R.mipmap.icon_selected_new)
        }
    }

    // Only the FORCE value locks the choice; any other domain value leaves the header options
    // tappable.
    private fun isForcedByDomain(): Boolean {
        return CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().getBiometricAuthenticationProtectSetting()
    }

    private fun refresh() {
        updateProtectOptions()
        updateDataList()
        // Both update calls finish before the notify, so the adapter redraws from the rebuilt list
        // and the new header icons.
        adapter.notifyDataSetChanged()
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            handleBackPressed()
        }

        adapter.setItemSwitchListener(object : OnClickItemSwitchBtnListener {
            override fun onClick(item: CommonItemView, position: Int) {
            // The tapped position is used as a plain index into dataList.
            val protect = dataList[position]
            val switchBtn = item.switchBtn

            // The switch's checked state is taken as the current setting, so a tap on a checked
            // switch disables protection for that area and a tap on an unchecked one enables it.
            if (switchBtn.isChecked) {

                disableProtect(protect)

            } else {
                enableProtect(protect)
            }

            // Only the rows are redrawn here; the secure status is unchanged, so neither the
            // header nor dataList needs rebuilding.
            adapter.notifyDataSetChanged()
            }
        })

        llNoNeedProtect.setOnClickListener {
            // When the setting is forced, the tap is ignored and nothing is written or refreshed.
            if (isForcedByDomain()) return@setOnClickListener

            // The stored int of NONE becomes the secure status; refresh() then empties the list
            // and marks the no-protect option.
            AppSettings2.getInstance().setSecureStatus(BaseApplicationLike.baseContext, BiometricAuthenticationProtectSettingType.NONE.intValue())
            refresh()
        }

        llNeedProtect.setOnClickListener {
            if (isForcedByDomain()) return@setOnClickListener

            // START_CLIENT is stored as the protected status; refresh() then rebuilds the area
            // list and shows the tip.
            AppSettings2.getInstance().setSecureStatus(BaseApplicationLike.baseContext, BiometricAuthenticationProtectSettingType.START_CLIENT.intValue())
            refresh()
        }

    }

    override fun handleBackPressed(): Boolean {
        finish()
        // finish() runs before the return, as in the back-arrow handler, which calls this method.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
