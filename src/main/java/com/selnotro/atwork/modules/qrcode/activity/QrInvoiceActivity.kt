/*
 * Hosts the invoice detail fragment. createIntent stores the invoice field array under extraKey.
 * onCreate reads the array back from the intent. createFragment writes it into the fragment's
 * arguments, when these exist, under the same key, and the fragment reads that key in its own
 * onCreate.
 */
package com.selnotro.atwork.modules.qrcode.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.qrcode.fragment.InvoiceDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class QrInvoiceActivity : SingleFragmentActivity() {
    private var invoiceInfo: Array<String>? = null

    override fun createFragment(): Fragment = InvoiceDetailFragment().apply {
        arguments?.putStringArray(invoiceInfoKey, this@QrInvoiceActivity.invoiceInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invoiceInfo = intent.getStringArrayExtra(invoiceInfoKey)
    }

    companion object QrInvoiceIntents {
        private val invoiceInfoKey = "EXTRA_QR_INVOICE_INFO"

        /**
         * Exposes the private key so the fragment reads the array under the same name the intent
         * used.
         */
        val extraKey
            get() = invoiceInfoKey

        fun createIntent(context: Context, invoiceInfo: Array<String>): Intent {
            val intent = Intent(context, QrInvoiceActivity::class.java)
            intent.putExtra(extraKey, invoiceInfo)
            return intent
        }
    }
}
