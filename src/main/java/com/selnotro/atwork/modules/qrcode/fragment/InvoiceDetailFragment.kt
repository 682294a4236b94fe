/*
 * Shows one scanned invoice from a string array of fields, where the positions 1 to 6 hold type,
 * code, number, amount, issue date and check code. onCreate pulls the array from the arguments.
 * initView looks up the title bar and field views. After the view exists, bindInvoiceInfo fills
 * those views and registerListener wires the back button. Both the title-bar back button and the
 * system back close the host activity.
 */
package com.selnotro.atwork.modules.qrcode.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.modules.qrcode.activity.QrInvoiceActivity
import com.selnotro.atwork.support.BackHandledFragment

class InvoiceDetailFragment : BackHandledFragment() {
    /**
     * Kept from onAttach so onBackPressed can finish the host activity.
     */
    private var activity: Activity? = null
    private var backButton: ImageView? = null
    private var titleView: TextView? = null
    private var invoiceTypeView: TextView? = null
    private var invoiceCodeView: TextView? = null
    private var invoiceNumView: TextView? = null
    private var invoiceAmountView: TextView? = null
    private var invoiceDateView: TextView? = null
    private var validCodeLayout: View? = null
    private var validCodeView: TextView? = null
    private var invoiceInfo: Array<String>? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invoiceInfo = arguments?.getStringArray(QrInvoiceActivity.extraKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_invoice, container, false)
    }

    /**
     * Binding writes into views found in initView; any still null is skipped by the safe calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInvoiceInfo()
        registerListener()
    }

    /**
     * Returning true marks the back press as handled after finishing the host.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView(view: View?) {
        val titleBar = view?.findViewById<View>(R.id.title_bar)
        titleView = titleBar?.findViewById(R.id.title_bar_common_title)
        titleView?.text = getString(R.string.invoice_helper)
        backButton = titleBar?.findViewById(R.id.title_bar_common_back)
        invoiceTypeView = view?.findViewById(R.id.invoice_type_text)
        invoiceCodeView = view?.findViewById(R.id.tv_invoice_code)
        invoiceNumView = view?.findViewById(R.id.tv_invoice_num)
        invoiceAmountView = view?.findViewById(R.id.tv_invoice_coast)
        invoiceDateView = view?.findViewById(R.id.tv_invoice_date)
        validCodeLayout = view?.findViewById(R.id.invoice_valid_code_layout)
        validCodeView = view?.findViewById(R.id.tv_invoice_valid_code)
    }

    fun bindInvoiceInfo() {
        // Each get throws if the array has fewer entries than the index asked for.
        val type = invoiceInfo?.get(1) // 发票种类标识
        // Only "01" and "04" have their own strings; any other value, null included, shows
        // invoice_type_10.
        invoiceTypeView?.text = getString(when (type) {
            "01" -> {
                R.string.invoice_type_01
            }
            "04" -> {
                R.string.invoice_type_04
            }
            else -> {
                R.string.invoice_type_10
            }
        })
        invoiceCodeView?.text = invoiceInfo?.get(2) //	发票代码
        invoiceNumView?.text = invoiceInfo?.get(3) //	发票号码
        invoiceAmountView?.text = invoiceInfo?.get(4)
        val date = invoiceInfo?.get(5) //开票日期
        if (invoiceDateView != null) {
            // The date is split 4/2/2 characters, so a YYYYMMDD value becomes YYYY.MM.DD; fewer
            // than eight characters throws.
            invoiceDateView?.text = date?.substring(0, 4) + "." + date?.subSequence(4, 6) +
                    "." + date?.subSequence(6, 8)
        }
        val checkCode = invoiceInfo?.get(6) //校验码
        // The check-code row is hidden when the code is null or empty.
        validCodeLayout?.visibility = if (!TextUtils.isEmpty(checkCode)) View.VISIBLE else View.GONE
        validCodeView?.text = checkCode
    }

    fun registerListener() {
        // Sends a tap down the same path as the system back, closing the host activity.
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
    }
}
