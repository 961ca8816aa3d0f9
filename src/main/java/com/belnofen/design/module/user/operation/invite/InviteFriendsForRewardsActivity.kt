/*
 * Hosts InviteFriendsForRewardsFragment as the container activity's content, and start opens the
 * screen with an explicit intent.
 */
package com.belnofen.design.module.user.operation.invite

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class InviteFriendsForRewardsActivity : TIBaseContainerActivity() {
    override fun createFragment(): TIBaseFragment = InviteFriendsForRewardsFragment()

    companion object {
        // Adds no extras or flags to the intent, so any context can launch the screen this way.
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteFriendsForRewardsActivity::class.java))
        }
    }
}
