/*
 * Launches the patent application screen with its inputs passed as intent extras, and hosts one
 * ApplyPatentFragment, which the base container activity obtains through createFragment.
 */
package com.belnofen.design.module.asset.patent.apply

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class ApplyPatentActivity : TIBaseContainerActivity() {

    companion object {
        fun start(
            context: Context,
            fromScene: String,
            type: Int = 1,
            workInfo: String? = null,
            enterpriseBasicInfo: String? = null,
            orderDetailJson: String? = null
        ) {
            // Null optional arguments add no extra at all, so readers must treat a missing key as
            // absent; each key string, letter case included, must match what reads it.
            val intent = Intent(context, ApplyPatentActivity::class.java)
            intent.putExtra("fromScene", fromScene)
            intent.putExtra("type", type)
            workInfo?.let { intent.putExtra("workInfo", it) }
            enterpriseBasicInfo?.let { intent.putExtra("EnterpriseBasicInfo", it) }
            orderDetailJson?.let { intent.putExtra("orderDetailJson", it) }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): TIBaseFragment {
        return ApplyPatentFragment()
    }

}
