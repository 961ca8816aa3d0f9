/*
 * Hosts TeamManageFragment inside the shared container activity. start opens this screen from any
 * Context with an explicit intent.
 */
package com.belnofen.design.module.user.team.list

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class TeamManageActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return TeamManageFragment()
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, TeamManageActivity::class.java)
            context.startActivity(intent)
        }

    }

}
