/*
 * Collects a person's name, ID card number, card issue date and validity period, then runs a face
 * check and requests a certificate download with that data. The user fills the form,
 * validateAndStartAuth checks it and starts the face-check activity, and onActivityResult takes
 * the returned photo string and calls NlpccsManger.startDownload. issueTimeMillis,
 * validUntilMillis and periodLabel are shared by the picker listeners, the validation and the
 * formatted dates sent in DownloadParams. On success the returned values are saved, RESULT_OK is
 * set on the host activity and the fragment closes.
 */
package com.selnotro.atwork.modules.nlpccs.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.common.util.calendar.DateFormatUtil
import com.selnotro.atwork.component.CommonPopSelectData
import com.selnotro.atwork.component.CommonPopSelectListDialogFragment
import com.selnotro.atwork.component.LoadingDialogController
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.nlpccs.ApiError
import com.selnotro.atwork.infrastructure.model.nlpccs.DownloadParams
import com.selnotro.atwork.infrastructure.plugin.nlpccs.INlpcssApiListener
import com.selnotro.atwork.infrastructure.utils.DateUtils
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.nlpccs.manger.NlpccsManger
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.KeyboardUtil
import kotlinx.android.synthetic.main.fragment_ctid_download.*
import java.util.Calendar

class CtidDownloadFragment : BackHandledFragment() {

    companion object {
        /**
         * Passed to startAuthActivity and matched in onActivityResult, so the face result is
         * handled only while both use this same value.
         */
        private const val FACE_ID_REQUEST_CODE = 0x1002
    }

    /**
     * Starts at the server time, so the issue-date check passes even if the user never opens the
     * date picker.
     */
    private var issueTimeMillis: Long = DateUtils.getServerTime()
    // -999 marks an unlimited validity period
    private var validUntilMillis: Long = -1
    /**
     * Holds the text of the last chosen period item. It is given back to the dialog as the current
     * choice and compared with the unlimited label to detect that case.
     */
    private var periodLabel = ""
    /**
     * Sent as credExpire: the unlimited marker gives a fixed eight-character string, and any other
     * value is formatted as yyyyMMdd.
     */
    private val formatValidUntilDate: String
        get() {
            return if (-999L == validUntilMillis) {
                "00000000"
            } else {
                DateFormatUtil.formatDate(validUntilMillis, "yyyyMMdd")
            }
        }
    /**
     * Sent as credSign in the same yyyyMMdd form.
     */
    private val formatIssueTimeDate: String get() = DateFormatUtil.formatDate(issueTimeMillis, "yyyyMMdd")

    private lateinit var backIcon: ImageView
    private lateinit var titleView: TextView
    private lateinit var rightTextView: TextView

    /**
     * Fills the lateinit title bar fields, which initInputFields and registerListener read;
     * accessing them before this runs throws.
     */
    override fun bindViews(view: View) {
        backIcon = view.findViewById(R.id.title_bar_common_back)
        titleView = view.findViewById(R.id.title_bar_common_title)
        rightTextView = view.findViewById(R.id.title_bar_common_right_text)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            FACE_ID_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // A missing extra gives null, which goes through the same blank check as
                        // an empty photo string.
                        val faceImgStr = data?.getStringExtra("photo_str")
                        LogUtil.log("result back    photo_str length ${faceImgStr?.length}         ")
                        if (!StringUtils.isBlank(faceImgStr)) {
                            activity?.let {
                                val loadingController = LoadingDialogController(it)
                                loadingController.showLoading()
                                // Name and ID are read again here rather than kept from
                                // validation, so any edit made after pressing OK is what gets sent
                                // and saved.
                                val name = etInputName.etInput.text.toString()
                                val idNumber = etInputIDCardNumber.etInput.text.toString()
                                NlpccsManger.instance.startDownload(it, DownloadParams(faceImgBase64 = faceImgStr!!,
                                        realName = name, credNumber = idNumber, credSign = formatIssueTimeDate,
                                        credExpire = formatValidUntilDate), object : INlpcssApiListener<Array<String>> {
                                    override fun onSuccess(obj: Array<String>) {
                                        loadingController.dismissLoading()
                                        // The first two array elements are taken as certificate
                                        // and bid, so a shorter array would throw here.
                                        NlpccsManger.instance.saveCertAndBid(BaseApplicationLike.baseContext, obj[0], obj[1])
                                        NlpccsManger.instance.saveNameAndIDNumber(BaseApplicationLike.baseContext, name, idNumber)
                                        // The result is set before the fragment finishes so the
                                        // host activity can see RESULT_OK.
                                        it.setResult(Activity.RESULT_OK)
                                        finishFragment()
                                        showSuccessToast("网证下载成功")
                                    }

                                    // The fragment stays open after an error, so the user can
                                    // press OK again to retry.
                                    override fun onError(obj: ApiError?) {
                                        loadingController.dismissLoading()
                                        obj?.handle()
                                    }
                                })
                            }
                        } else {
                            showToast("人脸识别失败")
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        // cancelled by the user, nothing to report
                    }
                    else -> {
                        // Any result code other than OK or cancelled gets the same failure message
                        // as a blank photo.
                        showToast("人脸识别失败")
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ctid_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInputFields()
        registerListener()

    }

    /**
     * Also called by the back icon's click listener.
     */
    override fun onBackPressed(): Boolean {
        finishFragment()
        return false
    }

    private fun initInputFields() {
        titleView.setText(R.string.ctid_download)
        etInputName.apply {
            vLineBottom.visibility = View.GONE
            etInput.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            rlMain.layoutParams
        }
        etInputIDCardNumber.apply {
            vLineBottom.visibility = View.GONE
            etInput.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            // Typing allows more characters than the final format permits; the regex in
            // validateAndStartAuth is what enforces the number's shape.
            setInputType(InputType.TYPE_CLASS_NUMBER)
            etInput.keyListener = DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ")
        }
        updateIssueTimeText()
    }

    private fun registerListener() {
        backIcon.setOnClickListener { onBackPressed() }
        tvSelectIDCardIssuingTime.setOnClickListener {
            KeyboardUtil.hide(activity)
            // The picker has no lower bound and stops at the current day. A picked date only
            // updates issueTimeMillis and its label; an already chosen validity date is not
            // recalculated.
            TimePickerBuilder(it.context, OnTimeSelectListener { date, _ ->
                issueTimeMillis = date.time
                updateIssueTimeText()
            }).apply {
                setRangDate(null, Calendar.getInstance())
                setDate(Calendar.getInstance())
            }.build().show()
        }
        tvSelectIDCardUsePeriodLabel.setOnClickListener {
            KeyboardUtil.hide(activity)
            // Indices 0 to 2 of itemList line up with these year counts, and the unlimited label
            // is added at index 3.
            val yearRangeItemList: ArrayList<Int> = ArrayList()
            yearRangeItemList.add(5)
            yearRangeItemList.add(10)
            yearRangeItemList.add(20)
            val itemList: MutableList<String> = ArrayList()
            yearRangeItemList.mapTo(itemList) { getLabel(R.string.year_label, it) }
            itemList.add(getLabel(R.string.select_period_forever))
            val periodDialog = CommonPopSelectListDialogFragment()
            periodDialog.setSelectData(CommonPopSelectData(itemList, periodLabel))
            periodDialog.setOnClickItemListener(object : CommonPopSelectListDialogFragment.OnClickItemListener {
                override fun onClick(index: Int, label: String) {
                    periodLabel = label
                    // This check must run before the list lookup, because index 3 has no entry in
                    // yearRangeItemList.
                    if (periodLabel == getLabel(R.string.select_period_forever)) {
                        validUntilMillis = -999L
                        tvSelectIDCardUsePeriodLabel.text = label
                        return
                    }
                    // The expiry is computed once from the current issue time. For example, index
                    // 1 adds 10 years to it.
                    val date = Calendar.getInstance()
                    date.timeInMillis = issueTimeMillis
                    date.add(Calendar.YEAR, yearRangeItemList[index])
                    validUntilMillis = date.timeInMillis
                    tvSelectIDCardUsePeriodLabel.text = DateUtils.formatTime(validUntilMillis, DateUtils.getDatePattern(BaseApplicationLike.baseContext))
                }
            })
            periodDialog.show(fragmentManager!!, "commonPopSelectListDialog")
        }
        tvOK.setOnClickListener {
            validateAndStartAuth()
        }
    }

    private fun updateIssueTimeText() {
        tvSelectIDCardIssuingTime.text = DateUtils.formatTime(issueTimeMillis, DateUtils.getDatePattern(BaseApplicationLike.baseContext))
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast; only when all pass
     * does the face check start.
     */
    private fun validateAndStartAuth() {
        if (StringUtils.isBlank(etInputName.etInput.text.toString())) {
            showToast("姓名不能为空")
            return
        }
        if (StringUtils.isBlank(etInputIDCardNumber.etInput.text.toString())) {
            showToast("身份证号码不能为空")
            return
        }
        // Accepts 15 digits, or 18 characters whose last one is a digit, x or X; 17 digits is
        // rejected.
        if (!"\\d{15}(\\d{2}[0-9xX])?".toRegex().matches(etInputIDCardNumber.etInput.text)) {
            showToast("请输入正确的身份证号码")
            return
        }
        if (0 >= issueTimeMillis) {
            showToast("身份证发证时间不能为空")
            return
        }
        // The initial -1 fails here until a period is chosen, while the unlimited marker is let
        // through.
        if (0 >= validUntilMillis && -999L != validUntilMillis) {
            showToast("身份证使用期限不能为空")
            return
        }
        activity?.let {
            // The face check result comes back to onActivityResult under FACE_ID_REQUEST_CODE.
            NlpccsManger.instance.startAuthActivity(it, FACE_ID_REQUEST_CODE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
