/*
 * Provides a developer screen for editing, storing and switching named API configurations. On
 * creation it loads dev environments, takes the shared BeeWorksManager and the store's current
 * label from TestApiStore, then fills the form from that config. Edits go from the form into the
 * held manager's config in saveConfig, which stores the whole manager as JSON under the label.
 * switchLabel goes the other way: it loads a stored JSON into a new held instance and refills the
 * form. A QR scan can prefill the form without touching stored data, and currentLabel plus the
 * held beeWorks are the state that save and switch update.
 */
package com.selnotro.atwork.apisetting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.component.CommonPopSelectData
import com.selnotro.atwork.component.CommonPopSelectListDialogFragment
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.permission.PermissionCallback
import com.selnotro.atwork.infrastructure.permission.PermissionManager
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.shared.testapi.TestApiStore
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.KeyboardUtil
import com.selnotro.atwork.utils.ToastUtil
import com.selnotro.atwork.dev.init.DevEnvironmentInitializer
import com.google.android.material.textfield.TextInputEditText

class ApiSettingFragment : BackHandledFragment() {

    private lateinit var backIcon: ImageView
    private lateinit var titleView: TextView
    private lateinit var rightText: TextView
    private lateinit var rightText2: TextView
    private lateinit var labelEdit: TextInputEditText
    private lateinit var apiAddressEdit: TextInputEditText
    private lateinit var adminUrlEdit: TextInputEditText
    private lateinit var domainIdEdit: TextInputEditText
    private lateinit var profileEdit: TextInputEditText
    private lateinit var loginEncryptBox: AppCompatCheckBox
    private lateinit var saveButton: Button
    private lateinit var scanQrCodeButton: Button

    /**
     * Starts as the shared instance but is replaced by a parsed copy on each switchLabel, and
     * saveConfig writes form values into whichever instance is held at that moment.
     */
    private lateinit var beeWorks: BeeWorksManager

    /**
     * Label of the config being edited. validateAndSave compares it with the label field to detect
     * a rename, and when it is blank fillFields falls back to the store's current label.
     */
    private var currentLabel = ""

    /**
     * In the fragment lifecycle this runs after the view is created, so the lateinit views are
     * already set when fillFields uses them. The dev environment initializer runs before the
     * manager instance and the stored label are read.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        DevEnvironmentInitializer.INSTANCE.loadDevEnvironments()

        beeWorks = BeeWorksManager.getInstance()

        currentLabel = TestApiStore.getInstance().readCurrentTestApi(BaseApplicationLike.baseContext)

        fillFields()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_api_setting, container, false)
    }

    override fun findViews(rootView: View) {
        backIcon = rootView.findViewById(R.id.title_bar_common_back)
        titleView = rootView.findViewById(R.id.title_bar_common_title)
        rightText = rootView.findViewById(R.id.title_bar_common_right_text)
        rightText2 = rootView.findViewById(R.id.title_bar_common_right2_text)
        labelEdit = rootView.findViewById(R.id.et_label)
        apiAddressEdit = rootView.findViewById(R.id.et_api_address)
        adminUrlEdit = rootView.findViewById(R.id.et_admin_url)
        domainIdEdit = rootView.findViewById(R.id.et_domain_id)
        profileEdit = rootView.findViewById(R.id.et_profile)
        loginEncryptBox = rootView.findViewById(R.id.cb_login_encrypt)
        saveButton = rootView.findViewById(R.id.save)
        scanQrCodeButton = rootView.findViewById(R.id.scan_qrcode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTitleBar()

        registerListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // the scanned QR code is expected to carry a BeeWorks JSON config
        if (377 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                val content = data.extras?.getString("result")
                // The parsed object only prefills the form and the held beeWorks stays unchanged,
                // so scanned values reach storage only if the user then saves.
                val beeWorks = JsonUtil.fromJson(content, BeeWorksManager::class.java)
                if (beeWorks == null) {
                    showToast("不是 beeworks json :)")
                } else {
                    fillFields(beeWorks)
                }
            }
        }
    }

    /**
     * Finishes the hosting activity instead of popping the fragment, and the back icon in the
     * title bar routes here as well.
     */
    override fun onBackPressed(): Boolean {
        mActivity.finish()
        return false
    }

    private fun initTitleBar() {
        titleView.text = "API 设置"
        rightText.text = "切换"
        rightText.visibility = View.VISIBLE

        rightText2.text = "清除"
        rightText2.visibility = View.VISIBLE
    }

    /**
     * With no argument the held config is shown, while a scanned config can be passed in instead.
     * The label field shows currentLabel, or the store's current label when currentLabel is blank.
     */
    private fun fillFields(beeWorks: BeeWorksManager? = null) {
        val targetBeeWorks = beeWorks ?: this.beeWorks

        if (StringUtils.isBlank(currentLabel)) {
            labelEdit.setText(TestApiStore.getInstance().readCurrentTestApi(BaseApplicationLike.baseContext))
        } else {
            labelEdit.setText(currentLabel)
        }
        apiAddressEdit.setText(targetBeeWorks.config.apiAddress)
        adminUrlEdit.setText(targetBeeWorks.config.adminUrl)
        domainIdEdit.setText(targetBeeWorks.config.domainId)
        profileEdit.setText(targetBeeWorks.config.profile)
        loginEncryptBox.isChecked = targetBeeWorks.config.loginSettings.loginEncrypt
    }

    private fun registerListener() {
        backIcon.setOnClickListener {
            onBackPressed()
        }

        // Clearing asks for confirmation first, then empties the test API store, saves the shared
        // manager and finishes.
        rightText2.setOnClickListener {
            val alertDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
            alertDialog.setContent("确定清除修改的配置吗?")
            alertDialog.setOnPositiveButtonClickListener {
                TestApiStore.getInstance().clear(BaseApplicationLike.baseContext)
                BeeWorksManager.getInstance().save(BaseApplicationLike.baseContext)
                finish()
            }

            alertDialog.show()
        }

        // Offers every stored label together with the store's current label, and picking an item
        // hands that label to switchLabel. The fragmentManager!! call throws if the fragment is no
        // longer attached.
        rightText.setOnClickListener {
            val baseContext = BaseApplicationLike.baseContext

            val allTestApiKeys = TestApiStore.getInstance().getAllTestApiKeys(baseContext)
            val currentLabel = TestApiStore.getInstance().readCurrentTestApi(baseContext)

            val commonPopSelectListDialogFragment = CommonPopSelectListDialogFragment()
            commonPopSelectListDialogFragment.setSelectData(CommonPopSelectData(allTestApiKeys, currentLabel))
            commonPopSelectListDialogFragment.setOnClickItemListener { _, value ->

                switchLabel(value)
            }

            commonPopSelectListDialogFragment.show(fragmentManager!!,
                    "commonPopSelectListDialog")
        }

        saveButton.setOnClickListener {
            validateAndSave()
        }

        scanQrCodeButton.setOnClickListener {
            // Camera permission is requested first. Only when it is granted is the scanner started
            // with request code 377, which onActivityResult checks for.
            PermissionManager.getInstance().requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), object : PermissionCallback {
                override fun onPermissionGranted() {
                    val intent = QrcodeScanActivity.newIntent(activity)
                    intent.putExtra("DATA_FROM_CORDOVA", true)
                    startActivityForResult(intent, 377)
                }

                override fun onPermissionDenied(permission: String) {
                    KeyboardUtil.showPermissionDenied(activity, permission)
                }
            })
        }
    }

    /**
     * Label, API address, admin URL and domain ID must all be non-empty, otherwise a toast is
     * shown and nothing is saved. Profile and the checkbox are not checked here.
     */
    private fun validateAndSave() {
        val label = this.labelEdit.text.toString()
        val api = this.apiAddressEdit.text.toString()
        val adminUrl = this.adminUrlEdit.text.toString()
        val domainId = this.domainIdEdit.text.toString()
        val loginEncrypt = this.loginEncryptBox.isChecked

        if (TextUtils.isEmpty(label) || TextUtils.isEmpty(api) || TextUtils.isEmpty(adminUrl) || TextUtils.isEmpty(domainId)) {

            ToastUtil.showToast("请输入完整label, api地址, adminUrl, domainId")
            return
        }

        // a changed label either saves a new config or replaces the old one
        if (currentLabel != label) {
            // Positive keeps the old entry and saves under the new label, while negative removes
            // the old label's entry first. For example, renaming dev to dev2 leaves both dev and
            // dev2 stored after positive, but only dev2 after negative. Both paths then switch to
            // the saved label.
            val alertDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
            alertDialog.setContent("配置名称已经修改, 请问是否保存为新的配置?")
            alertDialog.setOnPositiveButtonClickListener {
                saveConfig {
                    switchLabel(it)
                }
            }
            alertDialog.setNegativeButtonText("更新处理")
            alertDialog.setOnNegativeButtonClickListener {
                TestApiStore.getInstance().removeTestApiValue(BaseApplicationLike.baseContext, currentLabel)
                saveConfig {
                    switchLabel(it)
                }
            }

            alertDialog.show()
            return
        }

        // With an unchanged label the config is stored again under the same key, and no label
        // switch is made.
        saveConfig()
    }

    /**
     * Reads the form itself rather than taking values from validateAndSave, which also covers the
     * delayed calls from the rename dialog. currentLabel is updated before storing, so later
     * rename checks compare against the saved label. onSave receives that label after the success
     * toast.
     */
    fun saveConfig(onSave: ((String) -> Unit)? = null) {
        val label = this.labelEdit.text.toString()
        val api = this.apiAddressEdit.text.toString()
        val adminUrl = this.adminUrlEdit.text.toString()
        val domainId = this.domainIdEdit.text.toString()
        val loginEncrypt = this.loginEncryptBox.isChecked

        currentLabel = label

        beeWorks.config.apiAddress = api
        beeWorks.config.adminUrl = adminUrl
        beeWorks.config.domainId = domainId
        beeWorks.config.profile = this.profileEdit.text.toString()
        beeWorks.config.loginSettings.loginEncrypt = loginEncrypt

        val baseContext = BaseApplicationLike.baseContext
        TestApiStore.getInstance().putTestApiValue(baseContext, label, JsonUtil.toJson(beeWorks))
        BeeWorksManager.getInstance().save(BaseApplicationLike.baseContext)
        // Refilling from the held config makes the form show the values that were just serialized.
        fillFields()

        ToastUtil.showToast("保存成功")
        onSave?.invoke(label)
    }

    /**
     * Marks the label as current in the store and saves the shared manager. Only after that is the
     * label's stored JSON parsed into a new held instance and the form refilled from it.
     */
    fun switchLabel(value: String) {
        currentLabel = value

        TestApiStore.getInstance().setCurrentTestApi(BaseApplicationLike.baseContext, value)
        BeeWorksManager.getInstance().save(BaseApplicationLike.baseContext)

        val json = TestApiStore.getInstance().getTestApiValue(BaseApplicationLike.baseContext, value)
        this.beeWorks = JsonUtil.fromJson(json, BeeWorksManager::class.java)

        fillFields()

        showToast("切换成功")
    }
}
