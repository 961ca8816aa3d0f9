/*
 * Hosts the account-switching screen. The base container activity gets its content from
 * createFragment, which builds a new SwitchAccountFragment on each call, and callers open the
 * screen through start with only a context.
 */
package com.belnofen.design.module.settings.account.switch_

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

/**
 * 账号切换页面
 */
class SwitchAccountActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return SwitchAccountFragment()
    }
    
    companion object {
        /**
         * 打开账号切换页面
         * @param context 上下文
         */
        fun start(context: Context) {
            val intent = Intent(context, SwitchAccountActivity::class.java)
            context.startActivity(intent)
        }
    }
}
