/*
 * Hosts a user's home page: the container activity supplies a UserHomeFragment as its content, and
 * the companion start method builds the launching intent with the user id stored as a string extra
 * under the view model's key.
 */
package com.belnofen.design.module.user.home

import android.content.Context
import android.content.Intent
import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment
import com.belnofen.design.util.ScenesJumpHelper

class UserHomePageActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return UserHomeFragment()
    }

    companion object {

        fun start(context: Context, userId: Any, fromScene: String? = null) {
            val intent = Intent(context, UserHomePageActivity::class.java)
            intent.putExtra(UserHomeViewModel.KEY_USER_ID, userId.toString())
            // Push and external-link launches clear activities above an existing instance and
            // start in a new task; any other fromScene, including null, keeps the default flags.
            if(fromScene == ScenesJumpHelper.FROM_SCENE_PUSH || fromScene == ScenesJumpHelper.FROM_EXTERNAL_LINK) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

    }

}
