/*
 * Opens the patent application guide: start() puts the entry scene and optional work info into the
 * Intent, and createFragment() supplies the guide fragment.
 */
package com.belnofen.design.module.asset.patent.guide

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class PatentApplyGuideActivity : TIBaseContainerActivity() {

    companion object {
        fun start(context: Context, fromScene: String, workInfo: String? = null) {
            val intent = Intent(context, PatentApplyGuideActivity::class.java)
            intent.putExtra("fromScene", fromScene)
            // Without work info the extra is left out of the Intent entirely.
            workInfo?.let {
                intent.putExtra("workInfo", it)
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): TIBaseFragment {
        return PatentApplyGuideFragment()
    }
}
