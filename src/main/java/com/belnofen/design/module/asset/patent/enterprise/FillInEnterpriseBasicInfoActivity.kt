/*
 * Hosts FillInEnterpriseBasicInfoFragment in the base container activity. Start launches it from
 * any context and adds the workInfo string as an intent extra only when it is not null.
 */
package com.belnofen.design.module.asset.patent.enterprise

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class FillInEnterpriseBasicInfoActivity : TIBaseContainerActivity() {

    companion object {
        fun start(context: Context, workInfo: String? = null) {
            val intent = Intent(context, FillInEnterpriseBasicInfoActivity::class.java)
            workInfo?.let {
                intent.putExtra("workInfo", it)
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): TIBaseFragment {
        return FillInEnterpriseBasicInfoFragment()
    }
}
