/*
 * Hosts MemberBenefitsFragment as the single fragment of a container activity.
 */
package com.belnofen.design.module.user.info.member.benefit

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class MemberBenefitsActivity : TIBaseContainerActivity() {

    companion object {
        /**
         * Passes the member type under the "MEMBER_TYPE" extra, using "MEMBER_INDIVIDUAL" when no
         * type is given.
         */
        fun start(context: Context, memberType: String = "MEMBER_INDIVIDUAL") {
            context.startActivity(Intent(context, MemberBenefitsActivity::class.java).apply {
                putExtra("MEMBER_TYPE", memberType)
            })
        }
    }

    override fun createFragment(): TIBaseFragment = MemberBenefitsFragment()
}
