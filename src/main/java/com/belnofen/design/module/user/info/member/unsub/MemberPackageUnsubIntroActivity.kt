/*
 * Hosts MemberPackageUnsubIntroFragment as the single screen of a container activity.
 */
package com.belnofen.design.module.user.info.member.unsub

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class MemberPackageUnsubIntroActivity : TIBaseContainerActivity() {
    companion object {
        /**
         * Launches the activity with the order passed as a JSON string under the extra key
         * orderJson.
         */
        fun start(context: Context, orderJson: String) {
            context.startActivity(Intent(context, MemberPackageUnsubIntroActivity::class.java).apply {
                putExtra("orderJson", orderJson)
            })
        }
    }

    override fun createFragment(): TIBaseFragment = MemberPackageUnsubIntroFragment()
}
