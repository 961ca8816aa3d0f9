/*
 * Hosts DefaultLoginFragment in the base container activity. start adds FLAG_ACTIVITY_NEW_TASK
 * when the caller is not an Activity, because Android needs that flag to launch an activity from a
 * context outside any task.
 */
package com.belnofen.design.module.user.account.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class DefaultLoginActivity : TIBaseContainerActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DefaultLoginActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun needFinishToReLogin(): Boolean {
        return false
    }

    override fun createFragment(): TIBaseFragment {
        return DefaultLoginFragment()
    }

}
