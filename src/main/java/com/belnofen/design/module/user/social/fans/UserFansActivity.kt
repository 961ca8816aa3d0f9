/*
 * Wraps UserFansFragment in an activity. createFragment returns a new fragment instance, and start
 * launches the activity.
 */
package com.belnofen.design.module.user.social.fans

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.belnofen.design.infra.base.ui.TIBaseContainerActivity
import com.belnofen.design.infra.base.ui.TIBaseFragment

@StabilityInferred(parameters = 1)
class UserFansActivity : TIBaseContainerActivity() {

    override fun createFragment(): TIBaseFragment {
        return UserFansFragment.newInstance()
    }

    companion object {
        /**
         * Sends a plain Intent with no extras, so the fragment starts without arguments.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UserFansActivity::class.java))
        }
    }
}
