/*
 * Hosts WechatBindPhoneFragment as the activity's content, and start() launches the activity with
 * the login user key passed as an extra.
 */
package com.belnofen.design.module.user.account.bind.wechat

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class WechatBindPhoneActivity : TIBaseContainerActivity() {
    override fun createFragment(): TIBaseFragment = WechatBindPhoneFragment()

    companion object {
        fun start(context: Context, loginUserKey: String) {
            val intent = Intent(context, WechatBindPhoneActivity::class.java)
            // Anything that reads this extra must use the exact key "login_user_key".
            intent.putExtra("login_user_key", loginUserKey)
            context.startActivity(intent)
        }
    }
}
