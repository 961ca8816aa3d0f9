/*
 * Hosts PatentInvoiceRequestFragment in a container activity. start opens it through the caller's
 * ActivityResultLauncher, so the result goes back to that caller.
 */
package com.belnofen.design.module.asset.patent.invoice

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class PatentInvoiceRequestActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return PatentInvoiceRequestFragment()
    }

    companion object {

        /**
         * 开具发票
         */
        fun start(context: Context, type: Int? = 1, invoiceInfoJson: String? = null, invoiceInfoLauncher: ActivityResultLauncher<Intent>) {
            // Null arguments add no extra at all. type is only missing if the caller passes null
            // explicitly, since its default is 1.
            invoiceInfoLauncher.launch(Intent(context, PatentInvoiceRequestActivity::class.java).apply {
                type?.let { putExtra("type", it) }
                invoiceInfoJson?.let { putExtra("invoiceInfoJson", it) }
            })
        }
    }


}
