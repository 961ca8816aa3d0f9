/*
 * Hosts RealNameAuthFragment in the shared container activity, and its start helper launches the
 * page with a type extra and, when one is given, a workInfo extra.
 */
package com.belnofen.design.module.user.account.auth

import android.content.Context
import android.content.Intent

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

/**
 * 认证页面
 */
class RealNameAuthActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment = RealNameAuthFragment()

    companion object {
        fun start(context: Context, type: Int, workInfo: String? = null) {
            val intent = Intent(context, RealNameAuthActivity::class.java)
            intent.putExtra("type", type)
            // The workInfo extra is added only when non-null, so a caller that passes nothing
            // leaves the key absent.
            workInfo?.let {
                intent.putExtra("workInfo", it)
            }
            context.startActivity(intent)
        }
    }
}
