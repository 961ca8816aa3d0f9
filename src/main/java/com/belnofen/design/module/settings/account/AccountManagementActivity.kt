/*
 * Opens the account management screen: start builds an explicit Intent for this activity from any
 * Context, and createFragment hands the base container a new AccountManagementFragment.
 */
package com.belnofen.design.module.settings.account

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class AccountManagementActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return AccountManagementFragment()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AccountManagementActivity::class.java)
            context.startActivity(intent)
        }
    }
}
