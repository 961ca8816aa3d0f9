/*
 * Opens a screen hosting the crowdfunding guide; start fires an explicit intent for this activity,
 * and the base container shows the fragment returned by createFragment.
 */
package com.belnofen.design.module.user.operation.crowdfunding

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class CrowdfundingGuideActivity : TIBaseContainerActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, CrowdfundingGuideActivity::class.java))
        }
    }

    override fun createFragment(): TIBaseFragment {
        return CrowdfundingGuideFragment()
    }
}
