/*
 * Hosts MemberInvoiceRequestFragment as the screen's only content, and gives callers a start
 * helper that opens the screen with the order number passed as the "orderNo" extra.
 */
package com.belnofen.design.module.user.info.member.invoice

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class MemberInvoiceRequestActivity : TIBaseContainerActivity() {
    override fun createFragment(): TIBaseFragment {
        return MemberInvoiceRequestFragment()
    }

    companion object {

        /** 启动开票申请 */
        fun start(context: Context, orderNo: String) {
            val intent = Intent(context, MemberInvoiceRequestActivity::class.java).apply {
                putExtra("orderNo", orderNo)
            }
            context.startActivity(intent)
        }
    }
}
