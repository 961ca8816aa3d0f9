/*
 * A container activity that hosts MessageSettingsFragment and is opened through the companion
 * start helper.
 */
package com.belnofen.design.module.user.msg.set

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class MessageSettingsActivity : TIBaseContainerActivity() {
    companion object {
        fun start(context: Context) {
            // The intent carries no extras, so this launch passes no arguments.
            context.startActivity(Intent(context, MessageSettingsActivity::class.java))
        }
    }

    override fun createFragment(): TIBaseFragment = MessageSettingsFragment()
}
