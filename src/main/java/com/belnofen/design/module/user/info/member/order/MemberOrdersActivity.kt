/*
 * Hosts the member order list: start launches this activity from a Context, and createFragment
 * gives the container a new MemberOrdersFragment each time it is called.
 */
package com.belnofen.design.module.user.info.member.order

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class MemberOrdersActivity : TIBaseContainerActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MemberOrdersActivity::class.java))
        }
    }

    override fun createFragment(): TIBaseFragment {
        return MemberOrdersFragment()
    }
}
