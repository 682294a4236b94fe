/*
 * Drives the face-biometric settings screen: it loads the logged-in user, shows a face-login
 * switch and, when face login is on and enabled in config, an entry that replaces the stored face
 * image. Taps first re-query the user, then go through the sign agreement, the camera permission
 * and the capture flows, and onActivityResult resumes each flow by its request code. Capture
 * results are uploaded through FaceBioHelper, and on success updateFaceLoginState writes the token
 * and the enabled flag back to the user and rebuilds the list. Shared state faceBioPending holds
 * the intended on/off value, and faceOpenedBefore marks whether the face-change entry started the
 * capture.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.api.sdk.faceBio.responseModel.SetFaceBioFilmResult
import com.selnotro.atwork.api.sdk.facebio.request.FaceBioToggle
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog
import com.selnotro.atwork.component.alertdialog.AtworkAlertInterface
import com.selnotro.atwork.component.LoadingDialogController
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.model.face.FaceBizInfo
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioDetectListener
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioResultListener
import com.selnotro.atwork.infrastructure.plugin.face.bioresult.FaceBioDetectResult
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.permissions.PermissionManager
import com.selnotro.atwork.infrastructure.permissions.PermissionCallback
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricCameraActivity
import com.selnotro.atwork.modules.biometricAuthentication.activity.FaceBioValidPasswordActivity
import com.selnotro.atwork.modules.biometricAuthentication.adapter.FaceBioSettingListAdapter
import com.selnotro.atwork.modules.biometricAuthentication.model.FaceBioSetting
import com.selnotro.atwork.modules.biometricAuthentication.model.FaceBioSetting.CHANGE_FACE_NEGATIVE
import com.selnotro.atwork.modules.biometricAuthentication.model.FaceBioSetting.FACE_LOGIN
import com.selnotro.atwork.modules.login.activity.LoginSignAgreementActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ToastUtil
import com.selnotro.atwork.utils.KeyboardUtil
import com.w6s.face_bio_lib.FaceBioHelper
import com.w6s.face_bio_lib.FaceBioStrategy

class FaceBioSettingFragment : BackHandledFragment(), OnFaceBioDetectListener {

    private lateinit var ivBack: ImageView

    private lateinit var tvTitle: TextView

    /**
     * Latest login user, replaced by each query and changed in place by updateFaceLoginState; most
     * flows return early while it is null.
     */
    private var user: User? = null

    private lateinit var loadingDialog: LoadingDialogController

    /**
     * Handed to the host activity in handleBackPressed; it stays RESULT_CANCELED unless
     * finishIfRequested sets RESULT_OK.
     */
    private var resultCode = Activity.RESULT_CANCELED

    /**
     * Read from the fragment arguments in initData; when true, the first successful face state
     * update closes the screen with RESULT_OK.
     */
    private var requestFaceBioConfig = false

    /**
     * Enabled value sent as FaceBioToggle.enabled and written to user.isNeedFaceBio.
     * startFaceLoginVerification sets it to false, and verifyFacePassword and a successful image
     * upload set it to true.
     */
    private var faceBioPending = true

    private lateinit var adapter: FaceBioSettingListAdapter

    /**
     * Backing list shared with the adapter. Click positions index straight into it, so it changes
     * only in refreshSettingItems, together with notifyDataSetChanged.
     */
    private val bioAuthList = arrayListOf<FaceBioSetting>()

    /**
     * Set to true only when the change-face entry starts the flow and reset by verifyFacePassword;
     * it makes openCameraForFace skip the first-time warning and picks lens value 1 in the retry
     * dialog.
     */
    private var faceOpenedBefore = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_face_bio_settings, container, false)
    }


    /**
     * Looks views up through requireView, so the fragment view must already exist when this runs.
     */
    override fun initViews(view: View) {
        tvTitle = requireView().findViewById(com.selnotro.atwork.R.id.title_bar_common_title)
        ivBack = requireView().findViewById(com.selnotro.atwork.R.id.title_bar_common_back)
        loadingDialog = LoadingDialogController(activity)
    }

    /**
     * initData creates the adapter that registerListener attaches listeners to, so registering
     * first would touch an uninitialised lateinit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle()
        initData()
        registerListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result clears the loading dialog; OK results go on to the branches below, and
        // some of them show it again.
        if (resultCode != Activity.RESULT_OK) {
            // 其它情况诸取消亦应关闭弹窗
            dismissLoadingDialog()
        }
        // Code 18 is the capture result from BiometricCameraActivity. The photo path extra is
        // required, and the !! throws if the data or the extra is missing.
        if (requestCode == 18
            && resultCode == Activity.RESULT_OK) {

            showLoadingDialog()
            val faceImageFile = data!!.getStringExtra("BIO_FACE_PHOTO_PATH")!!
            submitFaceImage(faceImageFile)
        } else if (requestCode == 34
            && resultCode == Activity.RESULT_OK
            && data != null) {
            val bizInfo = data.getParcelableExtra<Parcelable>(LoginSignAgreementActivity.INTENT_FACE_AGREEMENT_INFO) as FaceBizInfo

        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            // A missing data intent ends here without showing loading; otherwise the toggle
            // carries the current faceBioPending as enabled and the photo path extra as its
            // account.
            if (data == null) {
                return
            }
            showLoadingDialog()
            val toggle = FaceBioToggle("")
            toggle.enabled = faceBioPending

            val key = data.getStringExtra("BIO_FACE_PHOTO_PATH")

            toggle.account = key!!

            uploadFaceBio(toggle)
        } else if (requestCode == 48 && resultCode == Activity.RESULT_OK) {
            showLoadingDialog()
            startFaceBioWorkFlow()
        } else if (requestCode == 49 && resultCode == Activity.RESULT_OK) {
            openCameraForFace()
        } else if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            requestCameraPermission()
        }
    }


    private fun initTitle() {
        tvTitle.text = getResourceString(R.string.face_bio_setting)
    }

    private fun initData() {
        adapter = FaceBioSettingListAdapter(bioAuthList)
        requireView().findViewById<RecyclerView>(com.selnotro.atwork.R.id.rvSettingList).adapter = adapter

        // Without arguments, requestFaceBioConfig keeps its false default.
        arguments?.let {
            this.requestFaceBioConfig = it.getBoolean("INTENT_REQUEST_FACE_BIO_CONFIG", false)
        }

        // The loading dialog stays up until the user query answers, on success or on network
        // failure.
        showLoadingDialog()
        AtworkApplicationLike.getLoginUser(object : UserAsyncNetService.OnQueryUserListener {
            override fun onSuccess(userResult: User) {
                dismissLoadingDialog()
                user = userResult
                refreshSettingItems(userResult)
            }

            override fun networkFail(errorCode: Int, errorMsg: String) {
                dismissLoadingDialog()
                errorMsg.apply { ErrorHandleUtil.handleError(errorCode, errorMsg) }
            }
        })
    }

    private fun registerListener() {
        ivBack.setOnClickListener { handleBackPressed() }

        // Switch clicks act only on FACE_LOGIN; the user is re-queried first, so the branch below
        // reads fresh agreement and token state.
        adapter.setClickListener { commonItemView, position ->
            val switchPolicy = bioAuthList[position]
            when(switchPolicy) {
                FACE_LOGIN -> {
                    showLoadingDialog()
                    UserManager.getInstance().queryLoginUser(context, object : UserAsyncNetService.OnQueryUserListener {
                        override fun onSuccess(userResult: User) {
                            user = userResult
                            dismissLoadingDialog()
                            // The switch state read after the query picks the path: checked goes
                            // to startFaceLoginVerification with pending false, and unchecked goes
                            // to verifyFacePassword with pending true.
                            val selected = commonItemView.getSwitchBtn().isChecked
                            if (selected) {
                                startFaceLoginVerification()
                            } else {
                                verifyFacePassword()
                            }
                        }

                        override fun networkFail(errorCode: Int, errorMsg: String?) {
                            dismissLoadingDialog()
                            showFaceError(errorCode)
                        }
                    })
                }
                else -> {

                }
            }
        }

        // Row clicks act only on CHANGE_FACE_NEGATIVE, which marks faceOpenedBefore before asking
        // for the camera, so the warning dialog is skipped later.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val switchPolicy = bioAuthList[position]
                when(switchPolicy) {
                    CHANGE_FACE_NEGATIVE -> {
                        showLoadingDialog()
                        UserManager.getInstance().queryLoginUser(context, object : UserAsyncNetService.OnQueryUserListener {
                            override fun onSuccess(userResult: User) {
                                user = userResult
                                dismissLoadingDialog()
                                faceOpenedBefore = true
                                requestCameraPermission()
                            }

                            override fun networkFail(errorCode: Int, errorMsg: String?) {
                                dismissLoadingDialog()
                                showFaceError(errorCode)
                            }
                        })
                    }
                    else -> {

                    }
                }
            }
        })
    }

    /**
     * FACE_LOGIN is always listed, and CHANGE_FACE_NEGATIVE only when user.isNeedFaceBio and
     * isFaceBioAvailable are both true; for example, isNeedFaceBio true with the config disabled
     * gives a single row.
     */
    private fun refreshSettingItems(user: User) {
        adapter.user = user
        bioAuthList.clear()
        bioAuthList.add(FACE_LOGIN)
        if (user.isNeedFaceBio && isFaceBioAvailable()) {
            bioAuthList.add(CHANGE_FACE_NEGATIVE)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows a non-cancelable loading dialog, then either starts the workflow directly or, without
     * the sign agreement, opens it with code 48 so the workflow runs after agreement.
     */
    private fun startFaceLoginVerification() {
        val activity = activity ?: return
        loadingDialog.showLoadingCancelable(false)
        faceBioPending = false
        user?.apply {
            if (isAgreedLoginSignAgreement) {
                startFaceBioWorkFlow()
                return
            }
            openLoginSignAgreement(48)
        }
    }

    /**
     * When face bio is disabled in config or the user already has a face token, this goes to the
     * workflow, through the agreement with code 48 if it is not yet signed; only an enabled config
     * with a blank token launches password validation.
     */
    private fun verifyFacePassword() {
        faceOpenedBefore = false
        user?.let {
            val activity = activity ?: return
            faceBioPending = true
            if (!isFaceBioAvailable()) {
                if (it.isAgreedLoginSignAgreement) {
                    startFaceBioWorkFlow()
                    return
                }
                openLoginSignAgreement(48)
                return
            }

            if (!StringUtils.isBlank(it.faceBioToken)) {
                if (it.isAgreedLoginSignAgreement) {
                    startFaceBioWorkFlow()
                    return
                }
                openLoginSignAgreement(48)
                return
            }
            FaceBioValidPasswordActivity.launch(activity)
        }
    }

    /**
     * The user is captured at call time. A grant with the agreement signed opens the camera
     * directly, and without it opens the agreement with code 49, whose OK result calls
     * openCameraForFace; a denial only shows an alert.
     */
    private fun requestCameraPermission() {
        val activity = activity ?: return
        val user = user ?: return
        PermissionManager.getInstance().requestPermissions(activity, arrayOf(Manifest.permission.CAMERA),
            object: PermissionCallback {
                override fun onDenied(permission: String) {
                    KeyboardUtil.showPermissionDeniedAlert(activity, permission)
                }

                override fun onGranted() {
                    if (user.isAgreedLoginSignAgreement) {
                        // 正常走人脸认证
                        openCameraForFace()
                        return
                    }
                    openLoginSignAgreement(49)
                }
            }
        )
    }

    /**
     * Both paths launch BiometricCameraActivity with request 18 and lens value 1; the first-time
     * path launches it only from the warning dialog's positive button.
     */
    private fun openCameraForFace() {
        if (faceOpenedBefore) {
            BiometricCameraActivity.launch(
                this@FaceBioSettingFragment,
                18,
                1
            )
            return
        }

        val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
        dialog.setContentRes(R.string.first_time_open_face_login_warn)
        dialog.setPositiveButtonTextRes(R.string.open_camera)
        dialog.setOnPositiveButtonClickListener(object : AtworkAlertInterface.OnBrightBtnClickListener {
            override fun onClick(aai: AtworkAlertInterface?) {
                BiometricCameraActivity.launch(
                    this@FaceBioSettingFragment,
                    18,
                    1
                )
            }
        })

        dialog.show()
    }

    /**
     * Returns silently when detached and posts to the UI thread, so listener callbacks can call it
     * from any thread; dismissLoadingDialog below works the same way.
     */
    private fun showLoadingDialog() {
        val activity = activity ?: return
        activity.runOnUiThread {
            loadingDialog.showLoading()
        }
    }

    private fun dismissLoadingDialog() {
        val activity = activity ?: return
        activity.runOnUiThread {
            loadingDialog.dismissLoading()
        }
    }

    /**
     * Uses the application-level context, so the call does not depend on the fragment being
     * attached. On success the toggle's account is passed on as the new face token.
     */
    private fun uploadFaceBio(faceBioToggle: FaceBioToggle) {
        val context = BaseApplicationLike.baseContext
        FaceBioHelper.submitFaceBioToggle(context, faceBioToggle, object: OnFaceBioResultListener<BasicResponseJSON> {
            override fun onSuccess(response: BasicResponseJSON) {
                loadingDialog.dismissLoading()
                ToastUtil.showToast(R.string.face_valided)
                updateFaceLoginState(faceBioPending, faceBioToggle.account)
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                loadingDialog.dismissLoading()
                showFaceError(errorCode)
            }
        })
    }

    /**
     * An empty token keeps the stored one, while open is always written; the user is then saved,
     * the list rebuilt and the screen possibly closed. For example, open false with token "" keeps
     * the token, clears isNeedFaceBio and removes the change-face row.
     */
    private fun updateFaceLoginState(open: Boolean, faceBioToken: String) {
        val user = user ?: return
        if (!TextUtils.isEmpty(faceBioToken)) {
            user.faceBioToken = faceBioToken
        }
        user.isNeedFaceBio = open
        UserManager.getInstance().updateLoginUser(user)

        refreshSettingItems(user)

        finishIfRequested()
    }


    /**
     * The request code tells onActivityResult which flow to resume after the agreement screen
     * returns OK.
     */
    private fun openLoginSignAgreement(requestCode: Int) {
        val intent = LoginSignAgreementActivity.newIntent(mActivity, null)
        mActivity.startActivityForResult(intent, requestCode)
    }

    /**
     * isTemp is true when the user has no face token, and also when user is null, since
     * TextUtils.isEmpty treats null as empty. On success pending is forced to true, so a new face
     * image always leaves face login enabled with the returned token.
     */
    private fun submitFaceImage(faceImage: String) {
        val context = context ?: return
        showLoadingDialog()
        val isTemp = TextUtils.isEmpty(user?.faceBioToken)
        FaceBioHelper.uploadFaceBioFilm(context, isTemp, faceImage, object: OnFaceBioResultListener<SetFaceBioFilmResult> {
            override fun onSuccess(result: SetFaceBioFilmResult) {
                dismissLoadingDialog()
                ToastUtil.showToast(R.string.update_face_negative_successful)
                faceBioPending = true
                updateFaceLoginState(faceBioPending, result.data.token)
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {
                dismissLoadingDialog()
                showFaceError(errorCode)
            }
        })
    }

    /**
     * Negative-button listener that closes the dialog it was built with.
     */
    private class DismissDialogListener(private val dialog: AtworkAlertDialog) : AtworkAlertInterface.OnDeadBtnClickListener {
        override fun onClick(aai: AtworkAlertInterface?) {
            dialog.dismiss()
        }
    }

    /**
     * Returns quietly when there is no context or the fragment is detached, because both the
     * dialog and getString need an attached fragment.
     */
    private fun showFaceError(code: Int) {
        val context = context ?: return
        if (isDetached) {
            return
        }

        // Codes 214430 to 214435 inclusive show a retry dialog that relaunches the capture with
        // request 18; any other code shows a toast with the code put into cloud_auth_fail.
        if (code in 214430..214435) {
            val dialog = AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE)
            dialog.setContent(getString(R.string.change_face_negative_failed))
            dialog.setPositiveButtonTextRes(R.string.try_again)
            dialog.setNegativeButtonTextRes(R.string.cancel)
            dialog.setOnPositiveButtonClickListener(object : AtworkAlertInterface.OnBrightBtnClickListener {
                override fun onClick(aai: AtworkAlertInterface?) {
                    // Lens value -1 is chosen only when the user has a face token and
                    // faceOpenedBefore is false; for example, a retry after the change-face tap
                    // uses 1 even if a token exists.
                    val lensFace = if (!TextUtils.isEmpty(user?.faceBioToken) && !faceOpenedBefore) {
                        -1
                    } else {
                        1
                    }
                    BiometricCameraActivity.launch(
                        this@FaceBioSettingFragment,
                        18,
                        lensFace
                    )
                }
            })
            dialog.setOnNegativeButtonClickListener(DismissDialogListener(dialog))
            dialog.show()
            return
        }

        val errTxt = getString(R.string.cloud_auth_fail)
        ToastUtil.showToastMessage(String.format(errTxt, code.toString()))
    }

    /**
     * A missing faceBioConfig counts as available; only a present config can turn the feature off
     * through isEnabled.
     */
    private fun isFaceBioAvailable(): Boolean {
        val config = BeeWorksManager.getInstance().config.faceBioConfig ?: return true
        return config.isEnabled()
    }

    /**
     * Sets the result before handleBackPressed runs, because that method reads resultCode when it
     * finishes the activity.
     */
    private fun finishIfRequested() {
        if (requestFaceBioConfig) {
            resultCode = Activity.RESULT_OK
            handleBackPressed()
        }
    }

    /**
     * After the camera grant, the lens value is 1 when the user has no face token and -1 when one
     * exists; this fragment is the detect listener, so onDetectFailure is what clears the loading
     * dialog. A denial clears it at once.
     */
    private fun startFaceBioWorkFlow() {

        PermissionManager.getInstance().requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), object: PermissionCallback {
            override fun onDenied(permission: String) {
                dismissLoadingDialog()
                KeyboardUtil.showPermissionDeniedAlert(activity, permission)
            }

            override fun onGranted() {
                loadingDialog.showLoadingCancelable(false)

                val lensFacing = if (TextUtils.isEmpty(user?.faceBioToken)) {
                    1
                } else {
                    -1
                }

                FaceBioStrategy.getInstance()
                    .startFaceBioWorkFlow(activity as Activity, lensFacing, this@FaceBioSettingFragment)
            }
        })

    }

    /**
     * Only a failure clears the loading dialog here; success adds no handling of its own.
     */
    override fun onDetectFailure(errorCode: Int, errorMsg: String) {
        dismissLoadingDialog()
    }

    override fun onDetectSuccess(detectResult: FaceBioDetectResult) {

    }

    /**
     * Each call finishes the host activity with the current resultCode and returns false.
     */
    override fun handleBackPressed(): Boolean {
        activity?.setResult(resultCode)
        activity?.finish()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
