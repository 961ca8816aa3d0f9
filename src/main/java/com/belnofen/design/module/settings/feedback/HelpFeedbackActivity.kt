/*
 * Hosts the help and feedback screen by giving HelpFeedbackFragment to its container base class,
 * and start() opens it from a Context.
 */
package com.belnofen.design.module.settings.feedback

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class HelpFeedbackActivity:TIBaseContainerActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HelpFeedbackActivity::class.java))
        }
    }





    /**
     * Returns a new fragment on each call.
     */
    override fun createFragment(): TIBaseFragment {
        return HelpFeedbackFragment()
    }
}
