/*
 * Hosts PatentOrderDetailFragment in the base container activity, and start launches it for a
 * given order id.
 */
package com.belnofen.design.module.asset.patent.order.detail

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class PatentOrderDetailActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return PatentOrderDetailFragment()
    }

    companion object {
        fun start(context: Context, id: Int) {
            context.startActivity(
                Intent(context, PatentOrderDetailActivity::class.java).apply {
                    // The id is put as an Int extra under the key "id", so it must be read back
                    // with that key and type.
                    putExtra("id", id)
                }
            )
        }
    }
}
