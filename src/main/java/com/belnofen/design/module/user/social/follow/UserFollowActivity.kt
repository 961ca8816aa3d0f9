/*
 * Hosts the follow-list screen: the container activity shows a UserFollowFragment, and start
 * launches it with an explicit intent that carries no extras.
 */
package com.belnofen.design.module.user.social.follow

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

class UserFollowActivity  : TIBaseContainerActivity() {

    /**
     * The base container calls this to get the fragment it shows, and each call builds a new
     * instance.
     */
    override fun createFragment(): TIBaseFragment {
        return UserFollowFragment()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, UserFollowActivity::class.java)
            context.startActivity(intent)
        }
    }
}
